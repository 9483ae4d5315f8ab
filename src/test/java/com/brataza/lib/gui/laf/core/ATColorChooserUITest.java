/*
 * Works with the one panel that ATColorChooserUI installs in a JColorChooser, driving its colour
 * grid, recent-colours row, sliders, number fields and preview while reading chooser.getColor()
 * after each step. setUp starts the chooser at black, sizes the panel to its preferred size and
 * lays it out, so fixed mouse coordinates land on real cells. Other tests check that updating one
 * chooser leaves another chooser's panel in place. They also check the field rules: only 0 to 255
 * is accepted, the mouse wheel steps the value and stops at 255, and empty text keeps the colour.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.key;
import static com.brataza.lib.gui.laf.LafTestSupport.mouse;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.paint;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static com.brataza.lib.gui.laf.LafTestSupport.repaintedBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.text.Document;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATColorChooserUITest {
	private JColorChooser chooser;
	private ATColorChooserUI.ColorChooser panel;

	@BeforeEach
	void setUp() throws Exception {
		install();
		onEdt(() -> {
			chooser = new JColorChooser(Color.black);
			// The cast depends on the first chooser panel being ATColorChooserUI.ColorChooser.
			panel = (ATColorChooserUI.ColorChooser) chooser.getChooserPanels()[0];
			panel.setSize(panel.getPreferredSize());
			panel.doLayout();
		});
	}

	private Color gridColor(int x, int y) {
		// colorGrid holds one packed RGB int for each 2x2 pixel cell, so (100, 40) reads [50][20].
		// rgb >> 16 is taken as red whole, and Color rejects components above 255, so this works
		// only when the top byte is zero.
		int rgb = panel.colorGrid[x / 2][y / 2];
		return new Color(rgb >> 16, rgb >> 8 & 0xff, rgb & 0xff);
	}

	private void pick(JComponent target, int x, int y) {
		mouse(target, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(target, MouseEvent.MOUSE_RELEASED, x, y);
	}

	@Test
	void gridSlidersPreviewAndRecentColours() throws Exception {
		onEdt(() -> {
			JComponent grid = panel.gridPanel;
			JComponent recent = panel.recentPanel;
			pick(grid, 100, 40);
			Color first = gridColor(100, 40);
			assertEquals(first, chooser.getColor());
			mouse(grid, MouseEvent.MOUSE_PRESSED, 300, 100);
			// Releasing the mouse records the colour, and repaintedBy must report the recent row
			// among the components it repainted.
			assertTrue(repaintedBy(() -> mouse(grid, MouseEvent.MOUSE_RELEASED, 300, 100)).contains(recent),
					"the recent row shows the colour as it is recorded");
			Color second = gridColor(300, 100);
			assertEquals(second, chooser.getColor());
			assertNotEquals(first, second);

			// Recent cells are squares as tall as the row with a 1-pixel gap, and the spare width
			// is split to centre them. For a row 200 wide and 15 high, 200 % 16 = 8, so the offset
			// is 4. Cell 1 then starts at 20 and x = 22 falls inside it.
			int size = recent.getHeight();
			int offset = (recent.getWidth() % (size + 1)) >> 1;
			mouse(recent, MouseEvent.MOUSE_PRESSED, offset + size + 3, 2);
			assertEquals(first, chooser.getColor(), "the older recent colour is picked again");
			// Cell 0 holds the newest colour and cell 1 the one before it.
			mouse(recent, MouseEvent.MOUSE_PRESSED, offset + 2, 2);
			assertEquals(second, chooser.getColor());

			JSlider red = panel.redSlider;
			// Moving the slider changes the chooser's red component and the text of the red field.
			red.setValue(10);
			assertEquals(10, chooser.getColor().getRed());
			assertEquals("10", ((JTextField) panel.redField).getText());
			JComponent preview = panel.preview;
			// The centre pixel of a 30x30 preview render is exactly the chooser's colour.
			assertEquals(chooser.getColor(), pixel(paint(preview, 30, 30), 15, 15));
		});
	}

	@Test
	void anotherChooserKeepsItsPanelWhenOneIsUpdated() throws Exception {
		onEdt(() -> {
			// other is created before chooser is updated, and each must still have exactly one
			// panel afterwards.
			JColorChooser other = new JColorChooser(Color.blue);
			chooser.updateUI();
			assertEquals(1, other.getChooserPanels().length);
			assertEquals(1, chooser.getChooserPanels().length);
		});
	}

	@Test
	void fieldsAcceptOnlyZeroTo255AndFollowTheWheel() throws Exception {
		onEdt(() -> {
			JTextField red = panel.redField;
			red.setText("77");
			// key sends Backspace to the field, which turns "77" into "7" and sets red to 7.
			key(red, KeyEvent.VK_BACK_SPACE);
			assertEquals("7", red.getText(), "the field answers editing keys");
			assertEquals(7, chooser.getColor().getRed());

			JTextField green = panel.greenField;
			green.setText("25");
			assertEquals(25, chooser.getColor().getGreen());
			Document document = green.getDocument();
			// Inserting straight into the document runs the same checks as typing. "259" is
			// refused because it is above 255, "252" is accepted and the non-digit "x" is refused.
			document.insertString(2, "9", null);
			assertEquals("25", green.getText());
			document.insertString(2, "2", null);
			assertEquals("252", green.getText());
			assertEquals(252, chooser.getColor().getGreen());
			document.insertString(0, "x", null);
			assertEquals("252", green.getText());
			green.setText("300");
			assertEquals("252", green.getText(), "an out-of-range text puts the old one back");
			assertEquals(252, chooser.getColor().getGreen());

			// The last argument is the wheel rotation. A rotation of -5 raises 252 by five to 257,
			// which stops at 255. A rotation of 2 then lowers it to 253.
			green.dispatchEvent(new MouseWheelEvent(green, MouseEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -5));
			assertEquals("255", green.getText(), "clamped at 255");
			green.dispatchEvent(new MouseWheelEvent(green, MouseEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 2));
			assertEquals("253", green.getText());
			assertEquals(253, chooser.getColor().getGreen());

			// Empty text is allowed in the field but does not change the green component.
			green.setText("");
			assertEquals("", green.getText());
			assertEquals(253, chooser.getColor().getGreen(), "an empty field leaves the colour");
		});
	}
}

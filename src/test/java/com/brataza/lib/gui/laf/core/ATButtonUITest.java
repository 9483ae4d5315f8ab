/*
 * Renders buttons, toggles, check boxes and radio buttons with the installed ATButtonUI, then
 * reads pixel colours or lightness to check each visual state. The states covered are the vertical
 * gradient, the hover tint, the pressed and selected looks, and the outline colours for plain,
 * focused and default buttons. Other tests cover the parent-coloured look of a disabled button,
 * the check box and radio icons, and the focus box around check box text. Text sizing shows that
 * labels are measured in upper case unless the text is HTML or the client property
 * "Do.Not.Correct" is set. install() runs before each test, so every test starts from fresh UI
 * defaults.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.contains;
import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.mouse;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.paint;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATButtonUITest {

	@BeforeEach
	void setUp() throws Exception {
		install();
	}

	/**
	 * Paints the button at 80x24 and returns the lightness of the pixel in column 40 at row y.
	 * Rows 3, 12 and 20 sample the top, middle and bottom of the gradient.
	 */
	private static float lightness(AbstractButton button, int y) {
		return LAFDrawTools.getLightness(pixel(paint(button, 80, 24), 40, y));
	}

	@Test
	void buttonPaintsGradientHoverPressedAndSelected() throws Exception {
		onEdt(() -> {
			JButton button = new JButton("ok");
			float top = lightness(button, 3);
			float middle = lightness(button, 12);
			assertTrue(top > lightness(button, 20), "gradient from light to dark");

			// Entering and then leaving the button must bring the middle lightness back exactly,
			// so hovering leaves no painted state behind.
			mouse(button, MouseEvent.MOUSE_ENTERED, 40, 12);
			float hovered = lightness(button, 12);
			mouse(button, MouseEvent.MOUSE_EXITED, 40, 12);
			assertTrue(hovered > middle, "hover tint");
			assertEquals(middle, lightness(button, 12));

			// Sets both armed and pressed, which is the model state of a mouse button held down
			// over the button.
			button.getModel().setArmed(true);
			button.getModel().setPressed(true);
			assertTrue(lightness(button, 12) < middle, "pressed is darker");

			JToggleButton toggle = new JToggleButton("t", true);
			assertTrue(lightness(toggle, 12) < middle, "selected toggle is darker");
		});
	}

	@Test
	void textIsUpperCaseUnlessHtmlOrDoNotCorrect() throws Exception {
		onEdt(() -> {
			// "ABC" and "abc" have the same preferred width, so lowercase text is measured in
			// upper case.
			int upper = new JButton("ABC").getPreferredSize().width;
			assertEquals(upper, new JButton("abc").getPreferredSize().width);
			JButton asIs = new JButton("abc");
			asIs.putClientProperty("Do.Not.Correct", Boolean.TRUE);
			// The client property and HTML text both keep the lowercase letters, which are
			// narrower than the upper-case width.
			assertTrue(asIs.getPreferredSize().width < upper);
			assertTrue(new JButton("<html>abc</html>").getPreferredSize().width < upper);
		});
	}

	@Test
	void borderDrawsFocusAndDefaultRings() throws Exception {
		onEdt(() -> {
			Color background = UIManager.getColor("Button.background");
			Color outline = LAFDrawTools.darker(background, 30f);
			JButton plain = new JButton("x");
			// Pixel (10, 0) on the top edge is the outline: Button.background darkened by 30.
			assertEquals(outline, pixel(paint(plain, 60, 20), 10, 0));

			// Overriding hasFocus gives the focused look without a window that actually holds the
			// focus.
			JButton focused = new JButton("x") {
				@Override
				public boolean hasFocus() {
					return true;
				}
			};
			assertEquals(LAFDrawTools.darker(LAFElements.PrimaryActiveSelectedColor.get(), 20f),
					pixel(paint(focused, 60, 20), 10, 0));

			// A default button needs a root pane, so the button is placed in a frame. Its outline
			// is the plain outline darkened by another 10.
			JFrame frame = new JFrame();
			JButton defaultButton = new JButton("x");
			frame.add(defaultButton);
			frame.getRootPane().setDefaultButton(defaultButton);
			assertEquals(LAFDrawTools.darker(outline, 10f), pixel(paint(defaultButton, 60, 20), 10, 0));
			frame.dispose();
		});
	}

	@Test
	void disabledButtonShowsParentBackgroundAndDarkerText() throws Exception {
		onEdt(() -> {
			// The parent gets a background colour of its own, so the disabled button's fill at (5,
			// 12) can be traced back to it.
			JPanel parent = new JPanel();
			parent.setBackground(new Color(200, 220, 240));
			JButton button = new JButton("WWW");
			parent.add(button);
			button.setEnabled(false);
			BufferedImage image = paint(button, 80, 24);
			assertEquals(parent.getBackground(), pixel(image, 5, 12));
			// The text of a disabled button is drawn in the parent background's darker() colour.
			assertTrue(contains(image, parent.getBackground().darker()));
		});
	}

	@Test
	void checkBoxAndRadioButtonIconsShowTheSelection() throws Exception {
		onEdt(() -> {
			Color selected = LAFElements.PrimaryActiveSelectedColor.get();
			JCheckBox box = new JCheckBox("c");
			assertFalse(box.isOpaque());
			// The selection colour appears only while the box or radio button is selected.
			assertFalse(contains(paint(box, 60, 20), selected));
			box.setSelected(true);
			assertTrue(contains(paint(box, 60, 20), selected));

			JRadioButton radio = new JRadioButton("r", true);
			assertTrue(contains(paint(radio, 60, 20), selected));
			radio.setSelected(false);
			assertFalse(contains(paint(radio, 60, 20), selected));
		});
	}

	@Test
	void checkBoxDrawsFocusBoxAroundText() throws Exception {
		onEdt(() -> {
			Color elements = LAFElements.PrimaryElementsColor.get();
			// The focus box is drawn in PrimaryElementsColor. The last check makes sure this
			// colour cannot be confused with the selection colour.
			assertFalse(contains(paint(new JCheckBox("focus"), 80, 20), elements));
			JCheckBox focused = new JCheckBox("focus") {
				@Override
				public boolean hasFocus() {
					return true;
				}
			};
			assertTrue(contains(paint(focused, 80, 20), elements));
			assertNotEquals(elements, LAFElements.PrimaryActiveSelectedColor.get());
		});
	}
}

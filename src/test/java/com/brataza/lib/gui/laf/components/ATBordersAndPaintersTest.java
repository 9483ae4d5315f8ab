/*
 * Paints each border and painter of the components package into small ARGB images and checks
 * single pixels: 0 where nothing is drawn, and a theme colour from LAFElements or a derived colour
 * where something is. The look and feel is installed before each test so those theme colours
 * resolve from its defaults. Covers pixel borders with side masks and inner insets, the field
 * border's focus ring, the states of the special button border, toolbar, dialog and icon borders,
 * compound insets, the cell renderer pane's grid, and the flat and scrollbar painters.
 */
package com.brataza.lib.gui.laf.components;

import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.mouse;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.CellRendererPane;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATBordersAndPaintersTest {
	/**
	 * An explicit colour handed to a border, to tell it apart from the colours a border looks up
	 * for itself.
	 */
	private static final Color ACTIVE = new Color(1, 2, 3);

	@BeforeEach
	void setUp() throws Exception {
		install();
	}

	/**
	 * Paints the border over the whole image from 0,0; the image starts transparent, so unpainted
	 * pixels read 0.
	 */
	private static BufferedImage paint(Border border, Component c, int w, int h) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		border.paintBorder(c, g, 0, 0, w, h);
		g.dispose();
		return image;
	}

	/**
	 * The painter fills the whole 20 by 20 image with the given colour and component.
	 */
	private static BufferedImage paint(ATPainter<JButton> painter, Color color, JButton c) {
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		painter.paint(image.getGraphics(), color, c, 0, 0, 20, 20);
		return image;
	}

	@Test
	void pixelBorderPaintsItsSidesInsetsAndColour() throws Exception {
		onEdt(() -> {
			JPanel panel = new JPanel();
			BufferedImage all = paint(new ATPixelBorder(ACTIVE), panel, 10, 10);
			// With one inset the line runs along all four edges, including corner 9,9.
			for (int[] p : new int[][] { { 5, 0 }, { 5, 9 }, { 0, 5 }, { 9, 5 }, { 9, 9 } }) {
				assertEquals(ACTIVE, pixel(all, p[0], p[1]));
			}
			assertEquals(0, all.getRGB(5, 5));

			// The TOP and LEFT mask draws only those two sides, and with no colour given the
			// border uses the active border colour.
			BufferedImage topLeft = paint(new ATPixelBorder(new Insets(1, 1, 0, 0), ATPixelBorder.TOP | ATPixelBorder.LEFT),
					panel, 10, 10);
			assertEquals(LAFElements.PrimaryActiveBorderColor.get(), pixel(topLeft, 5, 0));
			assertEquals(LAFElements.PrimaryActiveBorderColor.get(), pixel(topLeft, 0, 5));
			assertEquals(0, topLeft.getRGB(5, 9));
			assertEquals(0, topLeft.getRGB(9, 5));

			// The line is drawn inside the inner insets of 2, at row 2 and column 7, not at the
			// edge; a disabled panel takes the inactive colour until setColor overrides it.
			ATPixelBorder inner = new ATPixelBorder(new Insets(3, 3, 3, 3), new Insets(2, 2, 2, 2));
			panel.setEnabled(false);
			BufferedImage inset = paint(inner, panel, 10, 10);
			assertEquals(0, inset.getRGB(5, 0));
			assertEquals(LAFElements.PrimaryInactiveBorderColor.get(), pixel(inset, 5, 2));
			assertEquals(LAFElements.PrimaryInactiveBorderColor.get(), pixel(inset, 7, 5));
			inner.setColor(Color.red);
			assertEquals(Color.red, pixel(paint(inner, panel, 10, 10), 5, 2));
		});
	}

	@Test
	void fieldSpecialToolbarAndDialogBorders() throws Exception {
		onEdt(() -> {
			JTextField field = new JTextField();
			ATFieldBorder fieldBorder = new ATFieldBorder();
			assertEquals(LAFElements.PrimaryActiveBorderColor.get(), pixel(paint(fieldBorder, field, 20, 10), 0, 5));
			JTextField focused = new JTextField() {
				@Override
				public boolean hasFocus() {
					return true;
				}
			};
			// A focused field gets a two-pixel ring: the outer pixel is a 50 percent mix of the
			// selected and border colours, the inner one the selected colour.
			BufferedImage ring = paint(fieldBorder, focused, 20, 10);
			assertEquals(LAFDrawTools.mixColors(LAFElements.PrimaryActiveSelectedColor.get(),
					LAFElements.PrimaryActiveBorderColor.get(), 50), pixel(ring, 0, 5));
			assertEquals(LAFElements.PrimaryActiveSelectedColor.get(), pixel(ring, 1, 5));
			// Inside a CellRendererPane the ring isn't drawn even though hasFocus is true.
			new CellRendererPane().add(focused);
			assertEquals(LAFElements.PrimaryActiveBorderColor.get(), pixel(paint(fieldBorder, focused, 20, 10), 0, 5));

			JButton button = new JButton("b");
			button.setSize(30, 20);
			ATSpecialButtonBorder special = new ATSpecialButtonBorder();
			// The bottom line at row 18 is the background darkened by 10 at rest, the selected
			// colour once the pointer has entered, and the inactive colour when the button is
			// disabled.
			assertEquals(LAFDrawTools.darker(button.getBackground(), 10), pixel(paint(special, button, 30, 20), 5, 18));
			mouse(button, MouseEvent.MOUSE_ENTERED, 5, 5);
			assertEquals(LAFElements.PrimaryActiveSelectedColor.get(), pixel(paint(special, button, 30, 20), 5, 18));
			button.setEnabled(false);
			assertEquals(LAFElements.PrimaryInactiveBorderColor.get(), pixel(paint(special, button, 30, 20), 5, 18));

			BufferedImage toolbar = paint(new ATToolbarBorder(), button, 30, 20);
			// The toolbar border draws only its top row, in the divider colour.
			assertEquals(LAFElements.DividerColor.get(), pixel(toolbar, 5, 0));
			assertEquals(0, toolbar.getRGB(5, 1));

			BufferedImage dialog = paint(new ATDialogBorder(), button, 30, 20);
			// The dialog border leaves the corner clear and fills a band five pixels wide at the
			// left, shown here at mid height.
			assertEquals(0, dialog.getRGB(0, 0));
			for (int i = 0; i < 5; i++) {
				assertEquals(LAFElements.PrimaryActiveBorderColor.get(), pixel(dialog, i, 10));
			}
			assertEquals(0, dialog.getRGB(5, 10));

			BufferedImage withIcon = paint(new ATBorderWithIcon(), button, 30, 20);
			// The icon border draws its bottom row in the divider colour and leaves the row above
			// clear.
			assertEquals(LAFElements.DividerColor.get(), pixel(withIcon, 5, 19));
			assertEquals(0, withIcon.getRGB(5, 18));
			// Compound insets add the outer and inner sides: 1+0, 1+1, 1+2, 1+3 gives 1, 2, 3, 4.
			assertEquals(new Insets(1, 2, 3, 4),
					new ATCompoundBorder(new ATBorder(new Insets(1, 1, 1, 1)), new ATBorder(new Insets(0, 1, 2, 3)))
							.getBorderInsets(button));
		});
	}

	@Test
	void cellRendererPaneDrawsGridAroundTheCell() throws Exception {
		onEdt(() -> {
			BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
			JPanel table = new JPanel();
			ATCellRendererPane pane = new ATCellRendererPane();
			table.add(pane);
			// A cell at x 10, width 20 gets grid lines just outside it at columns 9 and 30 and
			// along its bottom row 19, with the label's area showing the secondary colour darkened
			// by 10.
			pane.paintComponent(image.getGraphics(), new JLabel("x"), table, 10, 0, 20, 20, false);
			Color grid = LAFElements.PrimaryActiveBorderColor.get();
			assertEquals(grid, pixel(image, 9, 5));
			assertEquals(grid, pixel(image, 30, 5));
			assertEquals(grid, pixel(image, 15, 19));
			assertEquals(LAFDrawTools.darker(LAFElements.SecondaryActiveColor.get(), 10f), pixel(image, 25, 2));
			// With no component the cell is still filled with the secondary colour.
			pane.paintComponent(image.getGraphics(), null, table, 0, 0, 5, 5, false);
			assertEquals(LAFElements.SecondaryActiveColor.get(), pixel(image, 2, 2));
		});
	}

	@Test
	void flatAndScrollbarPainters() throws Exception {
		onEdt(() -> {
			JButton button = new JButton();
			// The flat painter fills white at the centre although red is passed.
			assertEquals(Color.white, pixel(paint(new ATFlatPainter<JButton>(), Color.red, button), 10, 10));
			ATScrollbarPainter painter = new ATScrollbarPainter(true);
			BufferedImage plain = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
			painter.paint(plain.getGraphics(), Color.gray, button, 0, 0, 20, 20);
			// Without an Over.Parent property the edge column has the same lightness at rows 5 and
			// 10.
			assertEquals(LAFDrawTools.getLightness(pixel(plain, 0, 10)),
					LAFDrawTools.getLightness(pixel(plain, 0, 5)));
			// Any component set as Over.Parent changes the centre pixel, and the edge column takes
			// the selected and grey mix lightened by 5.
			button.putClientProperty("Over.Parent", new JPanel());
			BufferedImage over = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
			painter.paint(over.getGraphics(), Color.gray, button, 0, 0, 20, 20);
			assertNotEquals(pixel(plain, 10, 10), pixel(over, 10, 10));
			assertEquals(LAFDrawTools.lighter(LAFDrawTools.mixColors(LAFElements.PrimaryActiveSelectedColor.get(),
					Color.gray, 50), 5), pixel(over, 0, 10));
		});
	}
}

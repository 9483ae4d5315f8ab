/*
 * Checks LAFColorConverter against reference values for white, black and pure red, how it treats a
 * given output array and null input, and the colour helpers of LAFDrawTools. Lightness shifts are
 * measured in Lab L through the lab helper, so each assertion compares a lightness before and
 * after. The drawing helpers are checked by painting into small ARGB images, where an untouched
 * pixel reads 0.
 */
package com.brataza.lib.gui.laf.base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class LAFColorToolsTest {
	/**
	 * Pure red with components on the 0..255 scale the converter's RGB side uses.
	 */
	private static final double[] RED = { 255, 0, 0 };

	private static double lab(Color c) {
		// Returns only the Lab lightness L; with a null output argument the converter returns an
		// array of its own.
		return LAFColorConverter.convertRGBtoLAB(new double[] { c.getRed(), c.getGreen(), c.getBlue() }, null)[0];
	}

	@Test
	void conversionsHitKnownValuesBothWays() {
		// White maps to the D65 white point on the 0..100 XYZ scale, and to L 100 with a and b at
		// 0 in Lab.
		assertArrayEquals(new double[] { 95.047, 100, 108.883 },
				LAFColorConverter.convertRGBtoXYZ(new double[] { 255, 255, 255 }, null), 0.02);
		assertArrayEquals(new double[] { 100, 0, 0 },
				LAFColorConverter.convertRGBtoLAB(new double[] { 255, 255, 255 }, null), 0.01);
		assertArrayEquals(new double[] { 0, 0, 0 }, LAFColorConverter.convertRGBtoLAB(new double[3], null), 0.001);
		assertArrayEquals(new double[] { 53.24, 80.09, 67.20 }, LAFColorConverter.convertRGBtoLAB(RED, null), 0.05);
		assertArrayEquals(new double[] { 95.047, 100, 108.883 },
				LAFColorConverter.convertLABtoXYZ(new double[] { 100, 0, 0 }, null), 0.001);
		// No delta is given, so the match is exact: XYZ to RGB must come out as whole numbers.
		assertArrayEquals(new double[] { 255, 255, 255 },
				LAFColorConverter.convertXYZtoRGB(new double[] { 95.047, 100, 108.883 }, null));
		// out of gamut is clamped to 0..255
		assertArrayEquals(new double[] { 255, 0, 0 },
				LAFColorConverter.convertLABtoRGB(new double[] { 60, 120, 100 }, null));
	}

	@Test
	void givenOutputIsFilledInputIsKeptAndNullInputGivesNull() {
		double[] out = new double[3];
		// A given output array is filled and returned as the result itself.
		assertSame(out, LAFColorConverter.convertRGBtoLAB(RED, out));
		double[] lab = out.clone();
		LAFColorConverter.convertLABtoRGB(out, null);
		// The input array is only read: converting out back to RGB leaves its Lab values
		// unchanged.
		assertArrayEquals(lab, out, "lab is left unchanged");
		// Null input gives null even when an output array is passed.
		assertNull(LAFColorConverter.convertRGBtoLAB(null, new double[3]));
		assertNull(LAFColorConverter.convertLABtoRGB(null, null));
		assertNull(LAFColorConverter.convertRGBtoXYZ(null, null));
		assertNull(LAFColorConverter.convertXYZtoLAB(null, null));
	}

	@Test
	void darkerLighterAndLighter2ShiftLightnessAndClamp() {
		// Alpha 77 checks that the shifts keep the alpha channel, which Lab doesn't carry.
		Color mid = new Color(100, 120, 140, 77);
		double l = lab(mid);
		// Each shift moves L by the given amount within 0.6, room for rounding back to 8-bit RGB.
		assertEquals(l + 10, lab(LAFDrawTools.lighter(mid, 10)), 0.6);
		assertEquals(l - 10, lab(LAFDrawTools.darker(mid, 10)), 0.6);
		assertEquals(l + 10, lab(LAFDrawTools.lighter2(mid, 10)), 0.6);
		assertEquals(77, LAFDrawTools.lighter2(mid, 10).getAlpha());
		assertEquals(77, LAFDrawTools.darker(mid, 10).getAlpha());
		// At the ends of the L range the result clamps: white gets no lighter and black no darker.
		assertEquals(Color.white, LAFDrawTools.lighter(Color.white, 10));
		assertEquals(Color.black, LAFDrawTools.darker(Color.black, 10));
		// A null colour is treated as light grey.
		assertEquals(LAFDrawTools.darker(Color.lightGray, 5), LAFDrawTools.darker(null, 5));

		// beyond L 100 lighter2 spends the rest on a and b, so the colour turns greyer than lighter's
		Color orange = new Color(255, 140, 0);
		// Equal results for a shift of 30 show the two methods only part where L would pass 100.
		assertEquals(LAFDrawTools.lighter(orange, 30), LAFDrawTools.lighter2(orange, 30));
		assertTrue(LAFDrawTools.lighter2(orange, 60).getBlue() > LAFDrawTools.lighter(orange, 60).getBlue() + 20);
	}

	@Test
	void hsbLighterLightnessAndOpposite() {
		float[] hsb = Color.RGBtoHSB(230, 0, 0, null);
		// Red at saturation 1 and brightness 0.9, lightened by 40: brightness clamps at 1 and
		// saturation falls from 1 to 0.9.
		Color lighter = LAFDrawTools.hsbLighter(Color.getHSBColor(hsb[0], 1f, 0.9f), 40);
		float[] result = Color.RGBtoHSB(lighter.getRed(), lighter.getGreen(), lighter.getBlue(), null);
		assertEquals(1f, result[2], 0.01);
		assertEquals(0.9f, result[1], 0.01);
		// getLightness returns the HSB brightness, 0.9 here.
		assertEquals(0.9f, LAFDrawTools.getLightness(Color.getHSBColor(0.3f, 0.5f, 0.9f)), 0.01);
		// Each channel becomes 255 minus itself, so 10, 200, 255 gives 245, 55, 0, and the alpha
		// of 9 is dropped for an opaque result.
		assertEquals(new Color(245, 55, 0), LAFDrawTools.getOppositeColor(new Color(10, 200, 255, 9)));
	}

	@Test
	void drawRectFocusAndThumbPaintTheirPixels() {
		BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.black);
		// Width and height 9 reach columns and rows 0 through 9 inclusive, as Graphics.drawRect
		// does; the centre stays clear.
		LAFDrawTools.drawRect(g, 0, 0, 9, 9);
		for (int i = 0; i <= 9; i++) {
			assertEquals(Color.black.getRGB(), image.getRGB(i, 0));
			assertEquals(Color.black.getRGB(), image.getRGB(9, i));
			assertEquals(Color.black.getRGB(), image.getRGB(i, 9));
			assertEquals(Color.black.getRGB(), image.getRGB(0, i));
		}
		assertEquals(0, image.getRGB(5, 5));
		// A zero height still draws one row, here row 11 from column 0 to 5.
		LAFDrawTools.drawRect(g, 0, 11, 5, 0);
		assertEquals(Color.black.getRGB(), image.getRGB(5, 11));
		// A negative size draws nothing.
		LAFDrawTools.drawRect(g, 10, 10, -1, -1);
		assertEquals(0, image.getRGB(10, 10));

		image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
		BasicStroke stroke = new BasicStroke(2);
		g.setStroke(stroke);
		LAFDrawTools.drawFocus(g, 0, 0, 10, 10, Color.red);
		// drawFocus puts the caller's stroke object back on the Graphics after its dashed line.
		assertSame(stroke, g.getStroke());
		int dashes = 0;
		for (int x = 0; x < 10; x++) {
			dashes += image.getRGB(x, 0) == Color.red.getRGB() ? 1 : 0;
		}
		// Between 3 and 7 of the 10 top-row pixels are red, so the edge is dashed rather than
		// solid.
		assertTrue(dashes > 2 && dashes < 8, "dashed: " + dashes);

		image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB);
		LAFDrawTools.drawTrumb(image.createGraphics(), 0, 0, 10, 10);
		// The thumb leaves row 0 clear and fills rows 1 and 2 with two different greys.
		assertEquals(new Color(202, 202, 202).getRGB(), image.getRGB(5, 1));
		assertEquals(new Color(211, 211, 211).getRGB(), image.getRGB(5, 2));
		assertEquals(0, image.getRGB(5, 0));
	}
}

/*
 * Stand-in for the outside library's DrawTools, which is not available: only the members this
 * look and feel calls, written from its callers.
 */
package com.extensions.gui.utils;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public class DrawTools {
	public static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);
	public static final Insets INSETS_1111 = new Insets(1, 1, 1, 1);

	private static final String ELLIPSIS = "...";

	public static void fillRect(Graphics g, int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public static void drawRect(Graphics g, int x, int y, int width, int height) {
		g.drawRect(x, y, width, height);
	}

	/**
	 * Mixes two colours channel by channel; percent is the share of a, the rest is b's.
	 */
	public static Color mixColors(Color a, Color b, int percent) {
		int rest = 100 - percent;
		return new Color((a.getRed() * percent + b.getRed() * rest) / 100,
				(a.getGreen() * percent + b.getGreen() * rest) / 100,
				(a.getBlue() * percent + b.getBlue() * rest) / 100,
				(a.getAlpha() * percent + b.getAlpha() * rest) / 100);
	}

	public static boolean containsInRect(Point point, Rectangle rect) {
		return rect.contains(point);
	}

	/**
	 * Black on light colours, white on dark ones.
	 */
	public static Color getContrastColor(Color color) {
		int luma = (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000;
		return luma >= 128 ? Color.black : Color.white;
	}

	public static int calculateHeight(FontMetrics fm) {
		return fm.getHeight();
	}

	public static int calculateWidth(String text, FontMetrics fm) {
		return text == null ? 0 : fm.stringWidth(text);
	}

	/**
	 * The longest start of text that fits into maxWidth together with "...", or text itself when
	 * it fits whole.
	 */
	public static String getClippingText(String text, FontMetrics fm, int maxWidth) {
		if (fm.stringWidth(text) <= maxWidth) {
			return text;
		}
		int end = text.length();
		while (end > 0 && fm.stringWidth(text.substring(0, end) + ELLIPSIS) > maxWidth) {
			end--;
		}
		return text.substring(0, end) + ELLIPSIS;
	}

	/**
	 * The baseline that centres one line of text vertically in a strip of the given height.
	 */
	public static int calculateTextYPosition(FontMetrics fm, int height) {
		return (height - fm.getHeight()) / 2 + fm.getAscent();
	}
}

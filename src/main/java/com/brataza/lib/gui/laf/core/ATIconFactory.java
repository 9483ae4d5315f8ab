/*
 * Paints the look and feel's Swing icons: shared radio button, check box and tree expand/collapse
 * icons, plus arrow icons made on request. Each icon reads its colors from LAFRepository each time
 * it paints, so a color change there shows on the next repaint, and it restores the Graphics color
 * before returning. Most shapes are polygons on a fixed grid (11, 9 or 14 units) that are scaled
 * by the icon size over the grid size and filled through Graphics2D, so callers must pass a
 * Graphics2D. BaseIcon adds a hover test to every icon.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.base.LAFMouseOverListiner;
import com.brataza.lib.gui.laf.base.LAFRepository;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.plaf.UIResource;

/**
 * Implementing SwingConstants lets the arrow code use NORTH, EAST, SOUTH and WEST without a
 * prefix.
 */
public class ATIconFactory implements LAFElements, SwingConstants {

	/**
	 * Each of these is a single instance shared by every component that uses it, so the icons keep
	 * no per-component state and read selection and enabled state from the component passed to
	 * paintIcon.
	 */
	public static final Icon radioButtonIcon = new RadioButtonIcon();
	public static final Icon checkButtonIcon = new CheckBoxIcon();
	public static final Icon expandedIcon = new ExpandedIcon();
	public static final Icon collapsedIcon = new CollapsedIcon();

	/**
	 * ArrowIcon gibt ein pfeil icon zurück
	 *
	 * @param direction
	 *            (NORT,EAST,SOUTH,WEST)
	 * @return ArrowIcon
	 */
	public static ArrowIcon createArrowIcon(int direction) {
		// Returns a new icon on each call; a direction other than the four compass constants
		// matches no case in paintIcon and paints nothing.
		return new ArrowIcon(direction);
	}

	private static abstract class BaseIcon implements Icon {
		/**
		 * A menu item counts as hovered while it is armed; any other component counts as hovered
		 * only if LAFMouseOverListiner has a point for it (null means none) and that point lies
		 * inside its visible rectangle.
		 */
		public boolean isOver(JComponent b) {
			if (b instanceof JMenuItem) {
				return ((JMenuItem) b).isArmed();
			}
			Point pt = LAFMouseOverListiner.getPoint(b);
			return pt != null && LAFDrawTools.containsInRect(pt, b.getVisibleRect());
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// pointerIcon
	// //////////////////////////////////////////////////////////////////////////
	public static class ArrowIcon extends BaseIcon implements Icon {
		int direction;
		int size = 11;
		/**
		 * Points on an 11 by 11 grid; each list ends on its first point, closing the outline.
		 */
		int[] northXs = { 1, 5, 9, 8, 5, 2, 1 };
		int[] northYs = { 7, 3, 7, 8, 5, 8, 7 };
		int[] southXs = { 2, 5, 8, 9, 5, 1, 2 };
		int[] southYs = { 2, 5, 2, 3, 7, 3, 2 };
		int[] westXs = { 3, 7, 8, 5, 8, 7, 3 };
		int[] westYs = { 5, 1, 2, 5, 8, 9, 5 };
		int[] eastXs = { 2, 3, 7, 3, 2, 5, 2 };
		int[] eastYs = { 2, 1, 5, 9, 8, 5, 2 };

		protected ArrowIcon(int direction) {
			this.direction = direction;
		}

		/**
		 * Scales the 11-unit grid to the size given, e.g. size 22 gives a unit of 2, so the north
		 * point (5, 3) lands at (x + 10, y + 6); getIconWidth still reports the size field, not
		 * this argument.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y, int size, Color color) {
			Color oldColor = g.getColor();
			// A null color selects the enabled or disabled color from the component's state.
			if (color == null)
				color = c.isEnabled() ? LAFRepository.PrimaryElementsColor.get()
						: LAFRepository.PrimaryInactiveBorderColor.get();
			g.setColor(color);

			Graphics2D g2 = (Graphics2D) g;
			float sizeUnit = size / 11f;
			Path2D path = new Path2D.Float();
			path.moveTo(x, y);
			switch (direction) {
			case NORTH:
				for (int i = 0; i < northYs.length; i++)
					path.lineTo(x + northXs[i] * sizeUnit, y + northYs[i] * sizeUnit);
				break;

			case EAST:
				for (int i = 0; i < eastYs.length; i++)
					path.lineTo(x + eastXs[i] * sizeUnit, y + eastYs[i] * sizeUnit);
				break;
			case SOUTH:
				for (int i = 0; i < southYs.length; i++)
					path.lineTo(x + southXs[i] * sizeUnit, y + southYs[i] * sizeUnit);
				break;
			case WEST:
				for (int i = 0; i < westYs.length; i++)
					path.lineTo(x + westXs[i] * sizeUnit, y + westYs[i] * sizeUnit);
				break;
			}
			g2.fill(path);
			g.setColor(oldColor);
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// Paints at the default 11 pixels with the state-dependent color.
			paintIcon(c, g, x, y, size, null);
		}

		@Override
		public int getIconWidth() {
			return size;
		}

		@Override
		public int getIconHeight() {
			return size;
		}

	}

	// //////////////////////////////////////////////////////////////////////////
	// expanded/collapsedIcon
	// //////////////////////////////////////////////////////////////////////////
	private static class ExpandedIcon extends BaseIcon implements UIResource {
		int size = 9;
		/**
		 * Corners (2,4), (7,4), (7,5), (2,5) on the 9-unit grid outline a horizontal bar 5 units
		 * wide and 1 unit tall.
		 */
		int[] xs = { 2, 7, 7, 2 };
		int[] ys = { 4, 4, 5, 5 };

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color oldColor = g.getColor();
			g.setColor(LAFRepository.PrimaryElementsColor.get());
			// The whole icon square is filled first, so the white shape is drawn on a solid
			// background.
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			Graphics2D g2 = (Graphics2D) g;
			g.setColor(Color.white);
			// At the default size 9 the scale is 1; the same factor is used for both axes, so the
			// shape stays square.
			float heightScale = getIconHeight() / 9f;

			Path2D path = new Path2D.Float();
			// The path starts at the bar's first point, so only the bar is filled.
			path.moveTo(x + xs[0] * heightScale, y + ys[0] * heightScale);
			for (int i = 0; i < ys.length; i++)
				path.lineTo(x + xs[i] * heightScale, y + ys[i] * heightScale);
			g2.fill(path);

			g.setColor(oldColor);
		}

		public int getIconWidth() {
			return size;
		}

		public int getIconHeight() {
			return size;
		}
	}

	private static class CollapsedIcon extends BaseIcon implements UIResource {
		int size = 9;
		/**
		 * The 13 points trace a plus sign on the 9-unit grid: a vertical arm at x 4 to 5 from y 2
		 * to 7 and a horizontal arm at y 4 to 5 from x 2 to 7.
		 */
		int[] xs = { 4, 5, 5, 7, 7, 5, 5, 4, 4, 2, 2, 4, 4 };
		int[] ys = { 2, 2, 4, 4, 5, 5, 7, 7, 5, 5, 4, 4, 2 };

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color oldColor = g.getColor();
			g.setColor(LAFRepository.PrimaryElementsColor.get());
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			Graphics2D g2 = (Graphics2D) g;
			g.setColor(Color.white);
			float heightScale = getIconHeight() / 9f;

			Path2D path = new Path2D.Float();
			path.moveTo(x, y);
			for (int i = 0; i < ys.length; i++)
				path.lineTo(x + xs[i] * heightScale, y + ys[i] * heightScale);
			g2.fill(path);

			g.setColor(oldColor);
		}

		public int getIconWidth() {
			return size;
		}

		public int getIconHeight() {
			return size;
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// checkBoxIcon
	// //////////////////////////////////////////////////////////////////////////
	private static class CheckBoxIcon extends BaseIcon implements UIResource {
		int size = 14;
		/**
		 * Outline of the check mark on the 14-unit grid; the last point repeats the first.
		 */
		int[] xs = { 3, 6, 11, 11, 6, 3, 3 };
		int[] ys = { 4, 7, 2, 5, 10, 7, 4 };

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color oldColor = g.getColor();
			// The cast requires the component to be an AbstractButton.
			ButtonModel model = ((AbstractButton) c).getModel();
			boolean enabled = model.isEnabled();
			boolean selected = model.isSelected();

			Color edgeColor = enabled
					? LAFDrawTools.mixColors(LAFRepository.PrimaryElementsColor.get(),
							LAFRepository.PrimaryActiveBorderColor.get(), 60)
					: LAFRepository.PrimaryInactiveBorderColor.get();

			Graphics2D g2 = (Graphics2D) g;

			g.setColor(LAFRepository.CheckBoxBackgroundColor.get());
			// The fill is inset by one pixel so it stays inside the border drawn next.
			g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
			// outer edge
			g.setColor(edgeColor);
			// drawRect covers width + 1 pixels, so passing 13 at size 14 keeps the border inside x
			// to x + 13.
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);

			// check inside
			if (selected) {
				// The check mark uses the selected color when enabled and the inactive border
				// color when disabled.
				g.setColor(enabled ? LAFElements.PrimaryActiveSelectedColor.get()
						: LAFRepository.PrimaryInactiveBorderColor.get());
				float heightScale = getIconHeight() / 14f;

				Path2D path = new Path2D.Float();
				path.moveTo(x, y);
				for (int i = 0; i < ys.length; i++)
					path.lineTo(x + xs[i] * heightScale, y + ys[i] * heightScale);
				g2.fill(path);
			}
			g.setColor(oldColor);
		}

		public int getIconWidth() {
			return size;
		}

		public int getIconHeight() {
			return size;
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// RadioButtonIcon
	// //////////////////////////////////////////////////////////////////////////
	private static class RadioButtonIcon extends BaseIcon implements UIResource {
		int size = 13;

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color oldColor = g.getColor();
			ButtonModel model = ((AbstractButton) c).getModel();
			boolean enabled = model.isEnabled();
			boolean selected = model.isSelected();

			Color edgeColor = enabled ? LAFRepository.PrimaryElementsColor.get()
					: LAFRepository.PrimaryInactiveBorderColor.get();

			Graphics2D g2 = (Graphics2D) g;
			// The antialiasing hint is saved here and put back at the end so that later painting
			// with this Graphics is unaffected.
			Object oldAA = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			g.setColor(LAFRepository.RadioButtonShadowColor.get());
			g.fillOval(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
			// outer edge
			g.setColor(edgeColor);
			// As with drawRect, drawOval spans width + 1 pixels, so width - 1 keeps the ring
			// inside the 13-pixel icon.
			g.drawOval(x, y, getIconWidth() - 1, getIconHeight() - 1);

			// bold selection
			if (selected) {
				g.setColor(enabled ? LAFElements.PrimaryActiveSelectedColor.get()
						: LAFRepository.PrimaryInactiveBorderColor.get());
				// Insetting by 3 on each side gives a 7-pixel dot at size 13.
				g.fillOval(x + 3, y + 3, getIconWidth() - 6, getIconHeight() - 6);

			}
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);
			g.setColor(oldColor);
		}

		public int getIconWidth() {
			return size;
		}

		public int getIconHeight() {
			return size;
		}

	}
}

/*
 * Popup menu delegate that widens the menu when its label is wider than the laid-out items,
 * counting insets and a ten-pixel empty border. It treats only a right-button press as the popup
 * trigger and ignores change events. Each size request also stores this delegate under the
 * paintIconPart client property, which uninstallUI clears.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

public class ATPopupMenuUI extends BasicPopupMenuUI
{
	/**
	 * Fetched on the first size request and then reused for the life of this delegate.
	 */
	private Font popupFont = null;

	public static ComponentUI createUI(JComponent c)
	{
		return new ATPopupMenuUI();
	}

	public Dimension getPreferredSize(JComponent c)
	{
		c.putClientProperty("paintIconPart", this);
		final Dimension dim = c.getLayout().preferredLayoutSize(c);
		final String label = ((JPopupMenu) c).getLabel();
		if (popupFont == null)
		{
			popupFont = LAFElements.PopupMenuFont.get();
		}

		final FontMetrics fontMetrics = c.getFontMetrics(popupFont);
		int space = 0;

		if (label != null)
		{
			space += fontMetrics.stringWidth(label);
		}

		// The test uses the bare label width. Example: layout width 80 and label width 120 give
		// 120 + 8 = 128, plus 20 from the border, so 148 with zero insets.
		if (dim.width < (space))
		{
			dim.width = space + 8;
			final Insets insets = c.getInsets();

			if (insets != null)
			{
				dim.width += insets.left + insets.right;
			}

			if (getBorder() != null)
			{
				final Insets borderInsets = getBorder().getBorderInsets(c);
				dim.width += (borderInsets.left + borderInsets.right);
			}
		}
		else
		{
			// the label fits into the layout width: no size of our own
			return null;
		}

		return dim;
	}

	public void uninstallUI(JComponent c)
	{
		super.uninstallUI(c);
		c.putClientProperty("paintIconPart", null);
	}

	protected ChangeListener createChangeListener(final JPopupMenu b)
	{
		// The returned listener ignores every event.
		return new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
			}
		};
	}

	public boolean isPopupTrigger(MouseEvent e)
	{
		// A release or a press of any other button returns false.
		return ((e.getID() == MouseEvent.MOUSE_PRESSED) && ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0));
	}

	protected Border getBorder()
	{
		// A new border is built on each call, and getPreferredSize reads its insets.
		return BorderFactory.createEmptyBorder(10, 10, 10, 10);
	}
}

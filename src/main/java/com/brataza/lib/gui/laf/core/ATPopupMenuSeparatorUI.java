/*
 * Separator delegate for popup menus that paints a single one-pixel line along the top edge in the
 * inactive border colour.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

public class ATPopupMenuSeparatorUI extends BasicSeparatorUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new ATPopupMenuSeparatorUI();
	}

	public void paint(Graphics g, JComponent c)
	{
		final Dimension size = c.getSize();

		g.setColor(LAFElements.PrimaryInactiveBorderColor.get());
		g.drawLine(0, 0, size.width, 0);
	}

	public Dimension getPreferredSize(JComponent c)
	{
		// Height 1 fits the one line drawn at y 0, and a width of 0 adds nothing to the menu's
		// width.
		return new Dimension(0, 1);
	}
}

package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**Defines the border of the specific containers. The border uses a default top border size of 1
 * and a divider color defined in the LAFElements.
 *
 */
public class ATToolbarBorder extends ATBorder {
	public ATToolbarBorder() {
		super(new Insets(1, 0, 0, 0));
	}
	@Override
    public void paintBorder(final Component comp, final Graphics g, final int x, final int y, final int width, final int height) {
		// With the default insets the top strip is one pixel and the bottom inset is zero, so the
		// white bottom fill draws nothing.
		Insets inset = getBorderInsets(comp);
		g.setColor(LAFElements.DividerColor.get());
		//Draw top-border
		LAFDrawTools.fillRect(g, 0, 0, width, inset.top);
		// This color is read but never used.
		Color lightColor = LAFElements.PrimaryElementsColor.get();

		//Draw bottom-border
		g.setColor(Color.white);
		g.fillRect(0, height - inset.bottom, width, inset.bottom);
	}
}

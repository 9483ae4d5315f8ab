/*
 * Paints the inherited button border, then fills a strip as tall as the bottom inset (3 pixels by
 * default) along the bottom. The strip uses the selected color when the pointer is over the button
 * or it is the default button, and getColor otherwise. It uses the inactive border color when the
 * button is disabled.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;

public class ATSpecialButtonBorder extends ATButtonBorder {
	public ATSpecialButtonBorder() {
		super(new Insets(+1, +1, 3, +1));
	}
	@Override
    public Color getColor(Component comp) {
		return isOver((JComponent)comp)?comp.getBackground():LAFDrawTools.darker(comp.getBackground(), 10);
	}

	@Override
    public void paintBorder(Component comp, Graphics g, int x, int y, int width, int height) {
		// Only JButton components can use this border; any other type fails at this cast.
		JButton btn = (JButton)comp;
		super.paintBorder(comp, g, x, y, width, height);
		Insets inset = getBorderInsets(comp);
		if(comp.isEnabled())
			g.setColor(isOver(btn)||btn.isDefaultButton()?LAFElements.PrimaryActiveSelectedColor.get():getColor(comp));
		else
			g.setColor(LAFElements.PrimaryInactiveBorderColor.get());

		LAFDrawTools.fillRect(g, 0, height-inset.bottom, width, inset.bottom);
	}
	
}

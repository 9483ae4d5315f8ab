/*
 * Check box UI that keeps the basic Swing behavior but makes the button non-opaque and draws its
 * focus ring with the look and feel's focus painter in the primary element color.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxUI;

public class ATCheckBoxUI extends BasicCheckBoxUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new ATCheckBoxUI();
	}

	@Override
	protected void installDefaults(AbstractButton b)
	{
		super.installDefaults(b);
		// installProperty leaves opacity alone if the application already set it on the button.
		LookAndFeel.installProperty(b, "opaque", Boolean.FALSE);
	}

	@Override
	protected void paintFocus(Graphics g, Rectangle t, Dimension textRect)
	{
		// The ring reaches 2 pixels left of the text area and 1 pixel right of it, and is 1 pixel
		// shorter.
		ATLookAndFeel.drawFocus(g, t.x - 2, t.y, t.width + 3, t.height - 1, LAFElements.PrimaryElementsColor.get());
	}
}

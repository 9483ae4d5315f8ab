/*
 * Swing delegate for option panes that makes the message area, the button area and every panel
 * nested in the message area non-opaque, so the pane's own background shows through behind them.
 */
package com.brataza.lib.gui.laf.core;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

public class ATOptionPaneUI extends BasicOptionPaneUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new ATOptionPaneUI();
	}

	@Override
	protected Container createMessageArea()
	{
		final JPanel cont = (JPanel) super.createMessageArea();
		cont.setOpaque(false);
		setOpaqueForEachComponent(cont);
		return cont;
	}

	@Override
	protected Container createButtonArea()
	{
		final JPanel cont = (JPanel) super.createButtonArea();
		cont.setOpaque(false);
		return cont;
	}

	/**
	 * Recurses only into JPanel children, so labels and other components keep their own opacity.
	 */
	protected void setOpaqueForEachComponent(final JPanel cont)
	{
		for (final Component component : cont.getComponents())
		{
			if (component instanceof JPanel)
			{
				((JPanel) component).setOpaque(false);
				setOpaqueForEachComponent((JPanel) component);
			}
		}
	}

}

/*
 * Desktop pane delegate that keeps the basic behavior; createUI returns a new instance for each
 * component.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDesktopPaneUI;

public class ATDesktopPaneUI extends BasicDesktopPaneUI
	{
	public ATDesktopPaneUI()
		{
		}
		public static ComponentUI createUI(JComponent b)
			{
				return new ATDesktopPaneUI();	// alles Standard
			}
	}

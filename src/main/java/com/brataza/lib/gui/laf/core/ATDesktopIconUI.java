/*
 * Desktop icon delegate that keeps the basic behavior; createUI returns a new instance for each
 * component.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDesktopIconUI;

public class ATDesktopIconUI extends BasicDesktopIconUI
	{
	public ATDesktopIconUI()
		{
		}
		public static ComponentUI createUI(JComponent b)
			{
				return new ATDesktopIconUI();	// alles Standard
			}
	}

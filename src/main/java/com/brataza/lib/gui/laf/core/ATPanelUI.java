/*
 * Panel delegate that adds nothing to the basic one, handing out a new instance per panel.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

public class ATPanelUI extends BasicPanelUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new ATPanelUI();
	}
}

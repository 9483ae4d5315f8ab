/*
 * Menu item UI delegate that inherits all behaviour from ATAbstractMenuItemUI; createUI makes a
 * new instance per item.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class ATMenuItemUI extends ATAbstractMenuItemUI {

	public static ComponentUI createUI(JComponent c) {
		return new ATMenuItemUI();
	}
}

/*
 * Label UI delegate that adds nothing to BasicLabelUI; createUI returns a new instance per
 * component.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

public class ATLabelUI extends BasicLabelUI {
	public static ComponentUI createUI(JComponent c) {
		return new ATLabelUI();
	}
}

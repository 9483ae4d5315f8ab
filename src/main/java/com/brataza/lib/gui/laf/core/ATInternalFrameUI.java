/*
 * Internal frame UI delegate that keeps all BasicInternalFrameUI behaviour; createUI casts, so the
 * component must be a JInternalFrame.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class ATInternalFrameUI extends BasicInternalFrameUI {
	public ATInternalFrameUI(JInternalFrame b) {
		super(b);
	}

	public static ComponentUI createUI(JComponent c) {
		return new ATInternalFrameUI((JInternalFrame) c);
	}
}

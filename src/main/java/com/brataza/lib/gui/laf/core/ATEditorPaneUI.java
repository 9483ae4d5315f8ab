/*
 * Editor pane delegate that keeps the basic behavior unchanged; createUI returns a new instance
 * for each component.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

/**
 * J2SE BasicEditorPaneUI
 *
 */
public class ATEditorPaneUI extends BasicEditorPaneUI
	{
	public ATEditorPaneUI()
		{
		}
		public static ComponentUI createUI(JComponent b)
			{
				return new ATEditorPaneUI();	// alles Standard
			}
	}

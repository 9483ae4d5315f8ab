/*
 * Delegate for a field with several buttons; each new button gets the flat painter and the field
 * border, and old buttons are not reset.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.components.ATButtonBorder;
import com.brataza.lib.gui.laf.components.ATFlatPainter;
import com.extensions.gui.components.FieldWithButtons;

import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Klasse ATFieldWithButtonsUI
 */
public class ATFieldWithButtonsUI extends FieldWithButtons.FieldWithButtonsUI implements LayoutManager
	{

	public static ComponentUI createUI(JComponent c)
		{
		return new ATFieldWithButtonsUI();
		}

	public void replaceButtons(AbstractButton[] oldB, AbstractButton[] newB)
		{
		// Null entries in the new array are skipped.
		for( AbstractButton btn : newB )
			{
			if(btn != null) {
				btn.putClientProperty("Painter", new ATFlatPainter());
				btn.setBorder(ATButtonBorder.fieldWithEditBorder);
			}
			}
		}
	}

package com.brataza.lib.gui.laf.core;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class ATComboBoxEditor extends BasicComboBoxEditor implements UIResource
{
	JComboBox comboBox;
	public ATComboBoxEditor(JComboBox comboBox)
	{
		// Replaces the text field the basic editor created, so focus and event handling use the
		// class below.
		editor = new CoreInternalTextField();
		editor.addFocusListener(this);
		this.comboBox = comboBox;
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		comboBox.repaint();
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		comboBox.repaint();
	}

	/**
	 * Text field of the combo box editor.
	 * <p>
	 * While it is not editable it is not focusable and passes key and mouse events on to its parent.
	 */
	protected static class CoreInternalTextField extends JTextField
	{
		private boolean pressed= false;

		public boolean isPressed()
		{
			return pressed;
		}
 
		public void setPressed(boolean b)
		{
			// Stores b and repaints only when the current state differs from b && !isEditable();
			// while the field is editable, a false pressed state stays false.
			if(pressed != (b && !isEditable()))
			{
				this.pressed= b;
				repaint();
			}
		}

		@Override
		public void setEditable(boolean b)
		{
			super.setEditable(b);
			// Focusability follows editability, so a read-only field never takes focus from the
			// combo box.
			setFocusable(b);
		}
		@Override
		protected void processKeyEvent(KeyEvent e)
		{
			if(isEditable())
				super.processKeyEvent(e);
			else
			{
				Component parent= getParent();
				if(parent != null) parent.dispatchEvent(e);
			}
		}

		@Override
		protected void processMouseEvent(MouseEvent e)
		{
			if(isEditable())
				super.processMouseEvent(e);
			else
			{
				Component parent= getParent();
				// The event is rebuilt with the parent as its source and the same, untranslated
				// coordinates.
				if(parent != null)
					parent.dispatchEvent(new MouseEvent(parent, e.getID(), e.getWhen(), e.getModifiers(), e.getX(),
							e.getY(), e.getClickCount(), e.isPopupTrigger()));
			}
		}

		public CoreInternalTextField()
		{
			super("");
		}

		@Override
		public void setText(String s)
		{
			// Skipping an unchanged value avoids a document change that would reset the caret and
			// fire listeners.
			if(getText().equals(s)) return;
			super.setText(s);
		}
	}
}

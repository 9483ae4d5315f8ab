/*
 * Stand-in for the outside library's FieldWithButton, which is not available: an editor and a
 * square button, laid out and styled by the look and feel's FieldWithButtonUI.
 */
package com.extensions.gui.components;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class FieldWithButton extends JComponent {
	private JComponent editor;
	private AbstractButton button;

	public FieldWithButton(JComponent editor, AbstractButton button) {
		updateUI();
		setEditor(editor);
		setButton(button);
	}

	@Override
	public String getUIClassID() {
		return "FieldWithButtonUI";
	}

	@Override
	public void updateUI() {
		setUI(UIManager.getUI(this));
	}

	public JComponent getEditor() {
		return editor;
	}

	public void setEditor(JComponent newEditor) {
		JComponent old = editor;
		if (old != null) {
			remove(old);
		}
		editor = newEditor;
		if (newEditor != null) {
			add(newEditor);
		}
		if (ui instanceof FieldWithButtonUI) {
			((FieldWithButtonUI) ui).replaceEditor(old, newEditor);
		}
		revalidate();
	}

	public AbstractButton getButton() {
		return button;
	}

	public void setButton(AbstractButton newButton) {
		AbstractButton old = button;
		if (old != null) {
			remove(old);
		}
		button = newButton;
		if (newButton != null) {
			add(newButton);
		}
		if (ui instanceof FieldWithButtonUI) {
			((FieldWithButtonUI) ui).replaceButton(old, newButton);
		}
		revalidate();
	}

	/**
	 * The UI hears each change of the editor or the button, and on install the parts already
	 * there.
	 */
	public abstract static class FieldWithButtonUI extends ComponentUI {
		@Override
		public void installUI(JComponent c) {
			FieldWithButton field = (FieldWithButton) c;
			replaceEditor(null, field.getEditor());
			replaceButton(null, field.getButton());
		}

		public abstract void replaceButton(AbstractButton oldButton, AbstractButton newButton);

		public abstract void replaceEditor(JComponent oldEditor, JComponent newEditor);
	}
}

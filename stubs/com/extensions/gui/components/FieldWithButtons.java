/*
 * Stand-in for the outside library's FieldWithButtons, which is not available: an editor and
 * several square buttons, laid out and styled by the look and feel's FieldWithButtonsUI.
 */
package com.extensions.gui.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class FieldWithButtons extends JComponent {
	private JComponent editor;
	private AbstractButton[] buttons = new AbstractButton[0];

	public FieldWithButtons(JComponent editor, AbstractButton... buttons) {
		this.editor = editor;
		add(editor);
		updateUI();
		setButtons(buttons);
	}

	@Override
	public String getUIClassID() {
		return "FieldWithButtonsUI";
	}

	@Override
	public void updateUI() {
		setUI(UIManager.getUI(this));
	}

	public JComponent getEditor() {
		return editor;
	}

	public AbstractButton[] getButtons() {
		return buttons;
	}

	/**
	 * The first button stands beside the editor and is marked with the client property "LEFT".
	 */
	public void setButtons(AbstractButton... newButtons) {
		AbstractButton[] old = buttons;
		for (AbstractButton button : old) {
			button.putClientProperty("LEFT", null);
			remove(button);
		}
		buttons = newButtons;
		for (AbstractButton button : newButtons) {
			add(button);
		}
		if (newButtons.length > 0) {
			newButtons[0].putClientProperty("LEFT", Boolean.TRUE);
		}
		if (ui instanceof FieldWithButtonsUI) {
			((FieldWithButtonsUI) ui).replaceButtons(old, newButtons);
		}
		revalidate();
	}

	/**
	 * Lays the editor out on the left and the buttons as squares of the field's height after it,
	 * the editor one pixel wider so that it shares its right line with the first button;
	 * hears each change of the buttons, and on install the buttons already there.
	 */
	public abstract static class FieldWithButtonsUI extends ComponentUI implements LayoutManager {
		@Override
		public void installUI(JComponent c) {
			c.setLayout(this);
			replaceButtons(new AbstractButton[0], ((FieldWithButtons) c).getButtons());
		}

		public abstract void replaceButtons(AbstractButton[] oldButtons, AbstractButton[] newButtons);

		@Override
		public void addLayoutComponent(String name, Component comp) {
		}

		@Override
		public void removeLayoutComponent(Component comp) {
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return withButtons(((FieldWithButtons) parent).getEditor().getPreferredSize(), parent);
		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {
			return withButtons(((FieldWithButtons) parent).getEditor().getMinimumSize(), parent);
		}

		private static Dimension withButtons(Dimension editorSize, Container parent) {
			editorSize.width += editorSize.height * ((FieldWithButtons) parent).getButtons().length;
			return editorSize;
		}

		@Override
		public void layoutContainer(Container parent) {
			FieldWithButtons field = (FieldWithButtons) parent;
			int h = field.getHeight();
			int x = field.getWidth() - h * field.getButtons().length;
			field.getEditor().setBounds(0, 0, Math.max(0, x + 1), h);
			for (AbstractButton button : field.getButtons()) {
				button.setBounds(x, 0, h, h);
				x += h;
			}
		}
	}
}

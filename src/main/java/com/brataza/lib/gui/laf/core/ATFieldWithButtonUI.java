/*
 * Delegate for a FieldWithButton that is also its own layout manager: the editor fills the field,
 * and a square button as tall as the field sits at the right edge. Minimum, preferred and maximum
 * sizes all take the editor's size and add one editor height for the button. replaceEditor moves a
 * shared focus listener from the old editor to the new one, so the button repaints when the editor
 * gains or loses focus. uninstallUI calls both replace methods with null to detach, then clears
 * the layout.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.components.ATButtonBorder;
import com.brataza.lib.gui.laf.components.ATFlatPainter;
import com.extensions.gui.components.FieldWithButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Klasse ATFieldWithButtonUI
 */
public class ATFieldWithButtonUI extends FieldWithButton.FieldWithButtonUI implements LayoutManager
	{

	public static ComponentUI createUI(JComponent b)
		{
		return new ATFieldWithButtonUI();
		}

	public Dimension getMaximumSize(JComponent c)
		{
		Dimension d = ((FieldWithButton) c).getEditor().getMaximumSize();
		// The button is square with the editor's height, so that height is added to the width; for
		// example 100x20 becomes 120x20. An unbounded width stays at Integer.MAX_VALUE.
		d.width = (int) Math.min((long) d.width + d.height, Integer.MAX_VALUE);
		return d;
		}

	public Dimension getMinimumSize(JComponent c)
		{
		return minimumLayoutSize(c);
		}

	public Dimension getPreferredSize(JComponent c)
		{
		return preferredLayoutSize(c);
		}

	public void installUI(JComponent c)
		{
		super.installUI(c);
		// The border comes from the look-and-feel defaults, and the layout is set to this delegate
		// after the base install.
		c.setBorder(UIManager.getBorder("Transparent.border"));
		c.setLayout(this);
		}

	public void uninstallUI(JComponent c)
		{
		FieldWithButton editWithButton = (FieldWithButton)c;
		super.uninstallUI(c);
		// Passing null as the new part removes the focus listener from the editor; the button
		// itself is left as it is.
		replaceButton(editWithButton.getButton(), null);
		replaceEditor(editWithButton.getEditor(), null);
		c.setLayout(null);
		}

	public void replaceButton(AbstractButton oldB, AbstractButton newB)
		{
		if(newB != null) {
			// New buttons get the flat painter and the field border.
			newB.putClientProperty("Painter", new ATFlatPainter());
			newB.setBorder(ATButtonBorder.fieldWithEditBorder);
		}
		}

	public void replaceEditor(JComponent oldE, JComponent newE)
		{
		if(oldE != null) oldE.removeFocusListener(editorFocusListener);
		if(newE != null) newE.addFocusListener(editorFocusListener);
		}

	/**
	 * The button's border draws the focus edge while the editor has the focus, so the button is
	 * repainted whenever the editor gains or loses it.
	 */
	private final FocusListener editorFocusListener = new FocusListener()
		{
		public void focusGained(FocusEvent e)
			{
			repaintButton(e);
			}

		public void focusLost(FocusEvent e)
			{
			repaintButton(e);
			}

		private void repaintButton(FocusEvent e)
			{
			// Relies on the editor's parent being the FieldWithButton; any other parent fails the
			// cast.
			AbstractButton button = ((FieldWithButton) e.getComponent().getParent()).getButton();
			if(button != null) button.repaint();
			}
		};

	protected LayoutManager createLayout()
		{
		return this;
		}

	/*
	 *  LayoutManager interface
	 */
	public void addLayoutComponent(String name, Component c)
		{
		}

	/**
	 * Example: a 120x20 field puts the editor at width 101 and the button at x 100, 20 wide, so
	 * the two overlap by one pixel; a missing, detached or hidden button leaves the editor at full
	 * width.
	 */
	public void layoutContainer(Container c)
		{
		if( c instanceof FieldWithButton )
			{
			FieldWithButton editWithButton = (FieldWithButton)c;
			int w = editWithButton.getWidth();
			int h = editWithButton.getHeight();
			Component editor = editWithButton.getEditor();
			AbstractButton button = editWithButton.getButton();
			if(button != null && button.getParent() != null && button.isVisible())
				{
				editor.setBounds(0,0, Math.max(0,w-h+1),h);
				button.setBounds(w-h,0,h,h);
				}
			else
				{
				editor.setBounds(0,0,Math.max(0,w),h);
				}
			}
		}

	public Dimension minimumLayoutSize(Container c)
		{
		// Example: an editor minimum of 80x20 gives 100x20.
		Dimension d = ((FieldWithButton) c).getEditor().getMinimumSize();
		d.width += d.height;
		return d;
		}

	public Dimension preferredLayoutSize(Container c)
		{
		Dimension d = ((FieldWithButton) c).getEditor().getPreferredSize();
		d.width += d.height;
		return d;
		}

	public void removeLayoutComponent(Component c)
		{
		}
	}

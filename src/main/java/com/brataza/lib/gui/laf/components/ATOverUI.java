package com.brataza.lib.gui.laf.components;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * Callback for components that react when the mouse enters or leaves them.
 */
public interface ATOverUI {
	/**Performs some action if the mouse is over the component.
	 * @param isOver is the mouse over the component
	 */
	public void mouseOver(final JComponent component, final Point mousePos, final Point relMousePos, final boolean isOver);
}

package com.brataza.lib.gui.laf.components;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * Callback for components that react when the mouse enters or leaves them.
 */
public interface ATOverUI {
	/**Performs some action if the mouse is over the component.
	 * @param oldPoint the pointer's previous position on the component, null when it was outside
	 * @param newPoint the pointer's new position, null when it has left
	 * @param drag is the pointer dragged
	 */
	public void mouseOver(final JComponent component, final Point oldPoint, final Point newPoint, final boolean drag);
}

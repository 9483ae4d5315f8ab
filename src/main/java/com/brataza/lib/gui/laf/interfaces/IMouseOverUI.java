/*
 * Defines a single callback that receives a component and a pointer position in both screen and
 * component-local coordinates, plus a boolean flag.
 */
package com.brataza.lib.gui.laf.interfaces;

import java.awt.Point;

import javax.swing.JComponent;

public interface IMouseOverUI
{
	public void mouseOver(JComponent component, Point screenLocation, Point localLocation, boolean over);
	
}

package com.brataza.lib.gui.laf.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Implementations fill the given rectangle; mainColor is a base that an implementation may adjust
 * before use.
 */
public interface ATPainter<T extends Component>  {
	
	/**Paints the component with the specific base color.
	 * @param g the graphics to paint on
	 * @param mainColor the base color (not the final color)
	 * @param mainComponent the mainComponent
	 * @param x startposition on the x-axes
	 * @param y startposition on the y-axes
	 * @param width the width
	 * @param height the height
	 */
	public void paint(final Graphics g, final Color mainColor, final T mainComponent, final int x, final int y, final int width, final int height);
}

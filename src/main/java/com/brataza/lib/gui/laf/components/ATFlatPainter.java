/*
 * Fills the given rectangle with one solid color picked by correctColor. Here that color is always
 * white, whatever base color is passed; subclasses may override correctColor to derive it from the
 * base color and component.
 */
package com.brataza.lib.gui.laf.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public class ATFlatPainter<T extends Component> implements ATPainter<T> {
	
	protected final boolean isVertical;
	
	public ATFlatPainter() {
		this(false);
	}
	
	/**Constructor of a component painter.
	 * @param isVertical is the painter an vertical painter.
	 */
	public ATFlatPainter(final boolean isVertical) {
		this.isVertical = isVertical;
	}
	
	@Override
	public void paint(final Graphics g,final Color mainColor, final T mainComponent, final int x, final int y, final int width, final int height) {
		g.setColor(correctColor( mainColor, mainComponent ));
		g.fillRect(x, y, width, height);
	}
	/**
	 * Called on every paint before the fill; both arguments are ignored here.
	 */
	protected Color correctColor(final Color mainColor,final T mainComponent){
		return Color.white;
	}
}

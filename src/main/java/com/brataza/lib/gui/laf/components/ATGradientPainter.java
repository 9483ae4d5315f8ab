package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class ATGradientPainter<T extends Component> implements ATPainter<T> {
	
	protected final boolean isVertical;
	
	public ATGradientPainter() {
		this(false);
	}
	
	/**Constructor of a component painter.
	 * @param isVertical is the painter an vertical painter.
	 */
	public ATGradientPainter(final boolean isVertical) {
		this.isVertical = isVertical;
	}
	
	@Override
	public void paint(final Graphics g, final Color mainColor, final T mainComponent, final int x, final int y, final int width, final int height) {
		final GradientPaint p = createPainter(g, mainColor, mainComponent, x, y, width, height);
		if(p!=null){
			((Graphics2D)g).setPaint(p);
			g.fillRect(x, y, width, height);
		}
		else{
			// A disabled component gets its parent's background instead of a gradient, so it
			// throws if the component has no parent.
			g.setColor(mainComponent.getParent().getBackground());
			g.fillRect(x, y, width, height);
		}
			
	}
	protected Color correctColor(final Color mainColor,final T mainComponent){
		return mainColor;
	}
	
	/**Creates the gradient for an enabled component.
	 * @return the gradient, or null if the component is disabled
	 */
	protected GradientPaint createPainter(Graphics g,final Color mainColor, final T mainComponent, int x, int y, int width, int height) {
		
		// Returning null here is what makes paint fall back to the parent background.
		if(mainComponent.isEnabled()){
			final Color corrected = correctColor( mainColor, mainComponent );
			
			// Vertical painters shade left to right across the width; horizontal ones shade top to
			// bottom across the height.
			if(this.isVertical){
				// The gradient runs from x and y, so it spans the filled rectangle.
				return new GradientPaint(x, y, LAFDrawTools.lighter(corrected, 5), x + width, y, LAFDrawTools.darker(corrected, 5));
			}else{
				return new GradientPaint(x, y, LAFDrawTools.lighter(corrected, 5), x, y + height, LAFDrawTools.darker(corrected, 5));
			}
		}
		else
			return null;
	}
}

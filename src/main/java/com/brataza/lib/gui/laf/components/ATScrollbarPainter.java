/*
 * Paints scrollbar parts with the inherited gradient, first tinting the base color toward the
 * selected color while the component carries an "Over.Parent" client property. The createPainter
 * override only delegates, so gradient direction and the disabled fallback come from the
 * superclass.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;

import javax.swing.JComponent;

public class ATScrollbarPainter extends ATGradientPainter<JComponent> {
	
	/**Constructor of a scrollbar painter.
	 */
	public ATScrollbarPainter() {
	}
	
	/**Constructor of a scrollbar painter.
	 * @param isVertical is the painter an vertical painter.
	 */
	public ATScrollbarPainter(boolean isVertical) {
		super(isVertical);
	}
	
	@Override
	protected GradientPaint createPainter(Graphics g, Color mainColor, JComponent mainComponent, int x, int y, int width, int height) {
		return super.createPainter(g, mainColor, mainComponent, x, y, width, height);
	}
	
	@Override
	protected Color correctColor(Color mainColor, JComponent mainComponent) {
		boolean parentOver = mainComponent.getClientProperty("Over.Parent") != null;
		// The mixed color, not the original, is what super.correctColor returns and so what the
		// gradient is built from.
		if(parentOver) mainColor = LAFDrawTools.mixColors(LAFElements.PrimaryActiveSelectedColor.get(), mainColor, 50);
			
		return super.correctColor(mainColor, mainComponent);
	}
}

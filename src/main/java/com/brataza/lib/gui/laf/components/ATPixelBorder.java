/*
 * Draws a one-pixel frame around a component, with each side switched on by one bit of the paint
 * mode. The color comes from getColor. That is the fixed color if one was set; otherwise it is the
 * repository's inactive or active border color, depending on whether the component is enabled.
 * When inner insets are set, they shrink the rectangle before any line is drawn.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFMouseOverListiner;
import com.brataza.lib.gui.laf.base.LAFRepository;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JComponent;

public class ATPixelBorder extends ATBorder {
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	Insets innerInsets;

	/**
	 * Defaults to all four bits, value 15; a mode of TOP|LEFT, value 5, draws only the top and
	 * left lines.
	 */
	private int paintMode = TOP|BOTTOM|LEFT|RIGHT;

	public void setPaintMode(int paintMode) {
		this.paintMode = paintMode;
	}

	/**
	 * Creates a new Border with default paint color depending an enabled state
	 *
	 * @see Component#isEnabled()
	 * @see #getColor(Component)
	 */
	public ATPixelBorder() {}

	public ATPixelBorder(Insets borderInsets) {
		super(borderInsets);
	}

	public ATPixelBorder(Insets borderInsets, int paintMode) {
		super(borderInsets);
		this.paintMode = paintMode;
	}

	public ATPixelBorder(int paintMode) {
		this.paintMode = paintMode;
	}
	protected Color color = null;
	/**Creates a border with all line-sides visible.
	 *
	 */
	public ATPixelBorder(Color color) {
		super(LAFDrawTools.INSETS_1111);
		this.color = color;
	}
	public ATPixelBorder(Insets insets, Insets expandWithSides) {
		super(insets);
		this.innerInsets = expandWithSides;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	protected boolean isOver(JComponent comp){
		Point mPoint = LAFMouseOverListiner.getPoint(comp);
		// False when the listener has no pointer position for the component.
		return mPoint==null?false:LAFDrawTools.containsInRect(mPoint, comp.getVisibleRect());
	}
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if(getColor(c) != null) {
			g.setColor(getColor(c));
			if(innerInsets!=null){
				x+=innerInsets.left;
				width-=innerInsets.left+innerInsets.right;
				y+=innerInsets.top;
				height-=innerInsets.top+innerInsets.bottom;
			}
			// Subtracting one makes x+width and y+height the last pixel column and row inside the
			// area; for example, width 10 at x 0 puts the right line at x 9.
			width-=1;
			height-=1;
			if((paintMode & TOP) != 0) {
				LAFDrawTools.drawLine(g, x, y, x+width, y);
			}
			if((paintMode & BOTTOM) != 0) {
				LAFDrawTools.drawLine(g, x, y+height, x+width, y+height);
			}
			if((paintMode & LEFT) != 0) {
				LAFDrawTools.drawLine(g, x, y, x, y+height-1);
			}
			if((paintMode & RIGHT) != 0) {
				LAFDrawTools.drawLine(g, x+width, y, x+width, y+height);
			}
		}
	}

	public Color getColor(Component comp){
		return color==null?(comp!=null && !comp.isEnabled()?LAFRepository.PrimaryInactiveBorderColor.get():LAFRepository.PrimaryActiveBorderColor.get()):color;
	}
}

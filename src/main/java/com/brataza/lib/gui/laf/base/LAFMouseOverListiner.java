/*
 * Tracks the mouse over a Swing component by storing its position and drag point as client
 * properties, then notifying the component's UI when it implements ATOverUI. Enter, move, drag and
 * release pass the current point; exit and uninstall pass null, clearing both properties.
 */
package com.brataza.lib.gui.laf.base;

import com.brataza.lib.gui.laf.components.ATOverUI;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;

public class LAFMouseOverListiner extends MouseAdapter implements
		MouseMotionListener {

	
	
	public LAFMouseOverListiner() {
		
	}
	
	
	public void install(JComponent component, boolean fastMotion) {
		component.addMouseListener(this);
		// With fastMotion, moves and drags are not tracked; only enter, exit and release update
		// the state.
		if(!fastMotion) {
			component.addMouseMotionListener(this);
		}
	}
	
	
	public void uninstall(JComponent component) {
		component.removeMouseMotionListener(this);
		component.removeMouseListener(this);
		fireEvent(component, null, false);
	}
	
	
	
	@Override
	public void mouseDragged(MouseEvent ex) {
		fireEvent((JComponent)ex.getSource(),ex.getPoint(), true);
	}

	@Override
	public void mouseMoved(MouseEvent ex) {
		fireEvent((JComponent)ex.getSource(),ex.getPoint(), false);
	}

	@Override
	public void mouseEntered(MouseEvent ex) {
		fireEvent((JComponent)ex.getSource(),ex.getPoint(), false);
	}

	@Override
	public void mouseExited(MouseEvent ex) {
		fireEvent((JComponent)ex.getSource(),null, false);

	}


	@Override
	public void mouseReleased(MouseEvent ex) {
		fireEvent((JComponent)ex.getSource(),ex.getPoint(), false);
	}

	
	protected void fireEvent(JComponent target, Point point, boolean drag) {
		// The old position must be read before the properties are overwritten so mouseOver gets
		// both. A getUI lookup that throws is printed and skips the callback, but the properties
		// stay updated.
		final Point oldPos = getPoint(target);
		target.putClientProperty("UIMouse.Position", point);
		target.putClientProperty("UIMouse.Drag", drag ? point : null);
		try {	
			final Method method = target.getClass().getMethod("getUI", (Class[])null);
			final Object ui = method.invoke(target, (Object[])null);
			if(ui instanceof ATOverUI) {
				((ATOverUI)ui).mouseOver(target, oldPos, point, drag);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static boolean isDragged(JComponent target) {
		return target.getClientProperty("UIMouse.Drag") != null;
	}
	
	public static Point getPoint(JComponent target) {
		return (Point)target.getClientProperty("UIMouse.Position");
	}

}

package com.brataza.lib.gui.laf.base;

import com.brataza.lib.gui.laf.components.ATOverUI;

import java.awt.Point;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Routes hover state to the component stored in the "Over.Parent" client property instead of the
 * event source.
 */
public class LAFParentMouseOverListiner extends LAFMouseOverListiner {

	@Override
	protected void fireEvent(JComponent target, Point point, boolean drag) {
		final JComponent parent = (JComponent) target.getClientProperty("Over.Parent");
		// Targets without a registered parent are ignored.
		if(parent == null) {
			return;
		}
		if(point != null) {
			// The point is converted into the parent's coordinates before being stored on the
			// parent.
			point = SwingUtilities.convertPoint(target, point, parent);
		}
		target = parent;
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

}

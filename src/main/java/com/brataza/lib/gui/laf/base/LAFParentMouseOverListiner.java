package com.brataza.lib.gui.laf.base;

import java.awt.Point;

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
		// The parent then gets the position, the drag state and the UI call as if it were the source.
		super.fireEvent(parent, point, drag);
	}

}

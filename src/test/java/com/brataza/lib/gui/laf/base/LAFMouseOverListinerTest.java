/*
 * Drives LAFMouseOverListiner and LAFParentMouseOverListiner with synthetic mouse events on a
 * button whose repaint only counts calls. Checks where the pointer is stored, that repaints happen
 * only when the pointer enters or leaves, drag tracking, uninstalling, and the fast-motion mode.
 * Also checks that a child's pointer is routed, in parent coordinates, to the component named by
 * its OVER_PARENT client property.
 */
package com.brataza.lib.gui.laf.base;

import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.mouse;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brataza.lib.gui.laf.core.ATLookAndFeel;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LAFMouseOverListinerTest {
	/**
	 * Number of no-argument repaint calls, read to tell whether an event caused a repaint.
	 */
	private final AtomicInteger repaints = new AtomicInteger();
	private JButton button;

	@BeforeEach
	void setUp() throws Exception {
		install();
		onEdt(() -> {
			button = new JButton("b") {
				@Override
				public void repaint() {
					repaints.incrementAndGet();
				}
			};
			// A 40 by 20 size puts the points used below, such as 5,5, inside the button.
			button.setSize(40, 20);
		});
	}

	@Test
	void listenerKeepsThePointerAndCallsTheDelegateOnCrossing() throws Exception {
		onEdt(() -> {
			LAFMouseOverListiner listener = new LAFMouseOverListiner();
			listener.install(button, false);
			// Counted from zero from here, so only the events below are measured.
			repaints.set(0);
			mouse(button, MouseEvent.MOUSE_MOVED, 5, 5);
			// A point stored through this local listener is read back through the static lookup,
			// so the stored point belongs to the component, not to the listener instance.
			assertEquals(new Point(5, 5), ATLookAndFeel.getOverPoint(button));
			assertEquals(1, repaints.get(), "the pointer came in");
			mouse(button, MouseEvent.MOUSE_MOVED, 6, 6);
			// A move that stays inside is no crossing and asks for no repaint.
			assertEquals(1, repaints.get(), "no crossing, no repaint");
			mouse(button, MouseEvent.MOUSE_DRAGGED, 7, 7);
			// MOUSE_DRAGGED sets the drag flag and MOUSE_RELEASED clears it.
			assertTrue(LAFMouseOverListiner.isDragged(button));
			mouse(button, MouseEvent.MOUSE_RELEASED, 7, 7);
			assertFalse(LAFMouseOverListiner.isDragged(button));
			mouse(button, MouseEvent.MOUSE_EXITED, 7, 7);
			assertNull(ATLookAndFeel.getOverPoint(button));
			assertEquals(2, repaints.get(), "the pointer left");

			mouse(button, MouseEvent.MOUSE_MOVED, 5, 5);
			// Uninstalling clears the stored point, and later moves are no longer tracked.
			listener.uninstall(button);
			assertNull(LAFMouseOverListiner.getPoint(button));
			mouse(button, MouseEvent.MOUSE_MOVED, 5, 5);
			assertNull(LAFMouseOverListiner.getPoint(button), "uninstalled");

			// installOver uses the look and feel's shared listener; with fastMotion true a plain
			// move stores nothing and only MOUSE_ENTERED sets the point.
			ATLookAndFeel.installOver(button, true);
			mouse(button, MouseEvent.MOUSE_MOVED, 5, 5);
			assertNull(LAFMouseOverListiner.getPoint(button), "fast motion ignores plain moves");
			mouse(button, MouseEvent.MOUSE_ENTERED, 5, 5);
			assertEquals(new Point(5, 5), LAFMouseOverListiner.getPoint(button));
		});
	}

	@Test
	void parentListenerRoutesThePointerToOverParent() throws Exception {
		onEdt(() -> {
			JLabel child = new JLabel("c");
			button.add(child);
			child.setBounds(10, 10, 10, 5);
			LAFParentMouseOverListiner listener = new LAFParentMouseOverListiner();
			listener.install(child, false);
			repaints.set(0);
			mouse(child, MouseEvent.MOUSE_MOVED, 1, 1);
			// Without an OVER_PARENT property the child's events are ignored by this listener.
			assertNull(LAFMouseOverListiner.getPoint(child), "no Over.Parent, ignored");
			assertNull(LAFMouseOverListiner.getPoint(button));

			child.putClientProperty(LAFConstants.OVER_PARENT, button);
			mouse(child, MouseEvent.MOUSE_MOVED, 1, 1);
			// The child sits at 10,10, so its point 1,1 is stored on the button as 11,11, and the
			// button's repaint is counted.
			assertEquals(new Point(11, 11), LAFMouseOverListiner.getPoint(button));
			assertNull(LAFMouseOverListiner.getPoint(child));
			assertEquals(1, repaints.get());
			mouse(child, MouseEvent.MOUSE_EXITED, 1, 1);
			assertNull(LAFMouseOverListiner.getPoint(button));
			assertEquals(2, repaints.get());
		});
	}
}

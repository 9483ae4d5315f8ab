/*
 * Checks the shared ATProgressBorder that menu bars get as their border. startProgress and
 * stopProgress keep a count, and the animation repaints every registered bar while the count is
 * above zero. When the count reaches zero the animation finishes its current cycle, comes back to
 * the first frame and sets the private field animator to null. The second test steps frames by
 * hand with animateNextFrame and then swaps the icon set. Both tests use one border object, so
 * each stops all the progress it starts and waits for the timer to end.
 */
package com.brataza.lib.gui.laf.components;

import static com.brataza.lib.gui.laf.LafTestSupport.call;
import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Icon;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ATProgressBorderTest {
	/**
	 * One instance shared by both tests, so its progress count, its parent bars and its icons
	 * carry over from one test to the next.
	 */
	private static final ATProgressBorder BORDER = ATProgressBorder.getInstance();

	@BeforeAll
	static void setUp() throws Exception {
		install();
	}

	@Test
	void progressAnimatesEveryMenuBarUntilTheLastStop() throws Exception {
		AtomicInteger repaints = new AtomicInteger();
		// The bar is created after install, so it picks up BORDER as its border. The repaint
		// override counts how often the animation repaints it.
		JMenuBar bar = call(() -> new JMenuBar() {
			@Override
			public void repaint() {
				repaints.incrementAndGet();
			}
		});
		assertSame(BORDER, bar.getBorder());
		Icon first = call(BORDER::getIcon);
		// Two starts, so that one stop still leaves a count of one.
		ATProgressBorder.startProgress();
		ATProgressBorder.startProgress();
		// Waits until the frame has moved off the first icon and the bar has been repainted at
		// least once.
		waitFor(() -> BORDER.getIcon() != first && repaints.get() > 0);
		ATProgressBorder.stopProgress();
		int stopped = repaints.get();
		// more than a whole cycle of twelve frames: still running while one progress is left
		waitFor(() -> repaints.get() > stopped + 13);
		ATProgressBorder.stopProgress();
		// The second stop brings the count to zero, and the timer ends after its cycle.
		waitFor(ATProgressBorderTest::finished);
		assertSame(first, call(BORDER::getIcon), "stopped on the first frame");
		int after = repaints.get();

		// After the bar is removed, a whole start and stop cycle must leave the repaint count
		// where it was.
		onEdt(() -> ATProgressBorder.removeParent(bar));
		ATProgressBorder.startProgress();
		ATProgressBorder.stopProgress();
		waitFor(ATProgressBorderTest::finished);
		assertEquals(after, repaints.get(), "a removed parent is not repainted");
	}

	/** The animation's timer has ended: animationFinished dropped it. */
	private static boolean finished() throws Exception {
		// Reads the private field by its name through reflection, so renaming animator breaks this
		// helper.
		Field animator = ATProgressBorder.class.getDeclaredField("animator");
		animator.setAccessible(true);
		return animator.get(BORDER) == null;
	}

	@Test
	void framesRunForthAndBackAndCountNeverGoesBelowZero() throws Exception {
		onEdt(() -> {
			// Frame 12 is stored at index i % 12 = 0, the slot for the starting frame, because a
			// cycle ends where it began.
			Icon[] frames = new Icon[12];
			ATProgressBorder.startProgress();
			for (int i = 1; i <= 12; i++) {
				assertTrue(BORDER.animateNextFrame(i), "a progress is running");
				frames[i % 12] = BORDER.getIcon();
			}
			for (int i = 1; i < 12; i++) {
				// Frames mirror each other: step 1 matches step 11 and step 5 matches step 7. The
				// icons therefore run forward to step 6 and then back again.
				assertSame(frames[i], frames[12 - i]);
				assertNotNull(frames[i]);
			}
			for (int i = 1; i <= 6; i++) {
				// Each of the first six steps shows a different icon from the step before it.
				assertNotSame(frames[i - 1], frames[i]);
			}
			// Two stops against one start. Without a floor at zero, the count would reach -1.
			ATProgressBorder.stopProgress();
			ATProgressBorder.stopProgress();
			// With the count at zero, steps 1 to 11 still return true, so the cycle runs out. Step
			// 12 returns false and the animation ends.
			for (int i = 1; i < 12; i++) {
				assertTrue(BORDER.animateNextFrame(i), "the cycle ends on its first frame");
			}
			assertFalse(BORDER.animateNextFrame(12));
			ATProgressBorder.startProgress();
			for (int i = 1; i < 12; i++) {
				BORDER.animateNextFrame(i);
			}
			// One start has to bring the count to exactly one for step 12 to return true. If the
			// count had gone to -1, it would be 0 here and the call would return false.
			assertTrue(BORDER.animateNextFrame(12), "the extra stop did not go below zero");
			ATProgressBorder.stopProgress();

			// A folder with no icons leaves getIcon null. Reloading ICONS_LOCATION puts the frames
			// back for later users of the shared border.
			BORDER.changeIcons("no.such.folder");
			assertNull(BORDER.getIcon());
			BORDER.changeIcons(ATProgressBorder.ICONS_LOCATION);
			assertNotNull(BORDER.getIcon());
		});
		// the timer that startProgress started runs its cycle out
		waitFor(ATProgressBorderTest::finished);
	}
}

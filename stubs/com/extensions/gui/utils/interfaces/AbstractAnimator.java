/*
 * Stand-in for the outside library's animator interface, which is not available: the members
 * that ATProgressBorder and ATGroupPanelUI implement.
 */
package com.extensions.gui.utils.interfaces;

public interface AbstractAnimator {
	/** Called on the Swing event thread before the first frame. */
	void animationStarted();

	/**
	 * Called on the Swing event thread for each frame, with the number of that frame counted from
	 * 1; returning false ends the animation.
	 */
	boolean animateNextFrame(long frame);

	/** Called on the Swing event thread after the last frame. */
	void animationFinished();

	/** The delay between two frames, in milliseconds, when AnimationProcessor drives it. */
	long getFrequence();
}

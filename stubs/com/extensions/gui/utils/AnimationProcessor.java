/*
 * Stand-in for the outside library's AnimationProcessor, which is not available: runs an animator
 * at the frame delay it asks for.
 */
package com.extensions.gui.utils;

import com.extensions.gui.utils.interfaces.AbstractAnimator;

public class AnimationProcessor {
	public static void addAnimator(AbstractAnimator animator) {
		new AnimatorTimer((int) animator.getFrequence(), animator).start();
	}
}

/*
 * Stand-in for the outside library's AnimatorTimer, which is not available: drives one animator
 * on the Swing event thread with a javax.swing.Timer.
 */
package com.extensions.gui.utils;

import com.extensions.gui.utils.interfaces.AbstractAnimator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class AnimatorTimer implements ActionListener {
	private final AbstractAnimator animator;
	private final Timer timer;
	private long frame = 0;

	public AnimatorTimer(int delay, AbstractAnimator animator) {
		this.animator = animator;
		this.timer = new Timer(delay, this);
	}

	public void start() {
		timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (frame++ == 0) {
			animator.animationStarted();
		}
		if (!animator.animateNextFrame(frame)) {
			timer.stop();
			animator.animationFinished();
		}
	}
}

package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.core.ATLookAndFeel;
import com.extensions.gui.utils.AnimatorTimer;
import com.extensions.gui.utils.interfaces.AbstractAnimator;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;

/**The wait border changes automatically the current icon of every caller.<br>
 * It is controlled by a static counter. After every "start" the counter goes up.
 * After every "stop" the counter goes down. If no counts remaining the timer is stopped.
 *
 */
public class ATProgressBorder extends ATBorderWithIcon implements AbstractAnimator {
	public static final String ICONS_LOCATION = "laf.images";
	public static final String ICONS_FILE_NAME = "TitleIconSmall";
	public static final String ICONS_SUFFIX = ".png";
	public static final int ICON_SIZE = 12;
	/**
	 * Single shared instance; every registered component shows the same animation frame.
	 */
	private static ATProgressBorder instance = new ATProgressBorder();
	
	/**Contains the counter for the current progresses.
	 */
	private int progressCount = 0;
	
	/**Contains all component where a wait icon was set in the border.
	 */
	private ArrayList<JComponent> parents = new ArrayList<JComponent>();
	private AnimatorTimer animator;
	/**Index of the currently shown icon.
	 */
	private int frameIndex = 0;
	
	/**Contains all wait icons.
	 */
	private Icon[] icons = new Icon[ICON_SIZE];
	private ATProgressBorder() {
		loadIcons(ICONS_LOCATION);
	}
	/**@return the global instance of this class
	 */
	public static final ATProgressBorder getInstance() {
		return instance;
	}
	
	/**
	 * @param parent the component to which the border should be added
	 */
	public static void addParent(final JComponent parent) {
		instance.parents.add(parent);
		// Registering installs this border, but removing a parent leaves the border on the
		// component.
		parent.setBorder(instance);
	}
	
	/**
	 * @param parent the component which should be removed
	 */
	public static void removeParent(final JComponent parent) {
		instance.parents.remove(parent);
	}
	
	/**Starts a progress in the border.
	 */
	public static synchronized void startProgress() {
		instance.progressCount++;
		// The timer is only created when none is running; animationFinished clears it so the next
		// start creates a new one.
		if(instance.animator == null) {
			instance.startAnimator();
		}
	}
	
	/**Creates and starts the timer that shows the frames; callers hold the class lock.
	 */
	private void startAnimator() {
		animator = new AnimatorTimer(150, this);
		animator.start();
	}
	
	/**Stops a progress in the border.
	 */
	public static synchronized void stopProgress() {
		// Never goes below zero, so extra stop calls are harmless.
		if(instance.progressCount > 0) instance.progressCount--;
	}
	
	/** @param resourcePath where to lookup the icons
	 */
	public final void loadIcons(String resourcePath) {
		//the icon sequence is mirrored, so the animation runs forth and back
		for(int i = 0; i <= ICON_SIZE/2; i++) {
			Icon icon = ATLookAndFeel.loadIcon(resourcePath, ICONS_FILE_NAME + i + ICONS_SUFFIX);
			icons[i] = icon;
			icons[(icons.length-i) % icons.length] = icon;
		}
	}
	
	/**Change the used icons.
	 * @param iconSetResourcePath where to lookup the icons
	 */
	public final void changeIcons(final String iconSetResourcePath) {
		// A fresh array keeps frames from the old set out of the new one.
		icons = new Icon[ICON_SIZE];
		loadIcons(iconSetResourcePath);
	}
	@Override
	public void animationStarted() {
	}
	@Override
	public void animationFinished() {
		synchronized(ATProgressBorder.class) {
			animator = null;//a new timer is created on the next start
			frameIndex = 0;
			// A start that came after the last frame found the old timer, so it gets a new one here.
			if(progressCount > 0) {
				startAnimator();
			}
		}
	}
	@Override
	public boolean animateNextFrame(long frame) {
		// Runs every registered component's repaint on each tick; parents is not synchronized
		// against addParent or removeParent.
		frameIndex = (frameIndex + 1) % icons.length;
		
		for(JComponent comp : parents) comp.repaint();
		
		//stop if the current frame is the first one and no more
		//progresses go on.
		return frameIndex!=0 || progressCount > 0;
    }
	@Override
	public long getFrequence() {
	    return 48;
    }
	
	@Override
	public Icon getIcon() {
	    return icons[frameIndex];
    }
}

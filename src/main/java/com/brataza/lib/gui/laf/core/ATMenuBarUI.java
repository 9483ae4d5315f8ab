/*
 * Picks the menu bar UI delegate. On a Mac it tries to use the platform's Aqua menu bar UI, loaded
 * by name once when the class initializes. Otherwise it registers the menu bar with
 * ATProgressBorder and returns its own delegate, which makes the bar opaque.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.data.logservice.Logger;
import com.brataza.lib.gui.laf.base.LAFConstants;
import com.brataza.lib.gui.laf.components.ATProgressBorder;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.MenuBarUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

@SuppressWarnings("restriction")
public class ATMenuBarUI extends BasicMenuBarUI implements LAFConstants {
	private static final Logger LOG = Logger.getLogger(ATMenuBarUI.class);
	/**
	 * True when the os.name system property contains "Mac".
	 */
	private static final boolean IS_MAC = (System.getProperty("os.name").indexOf("Mac") >= 0);

	private static Class<? extends MenuBarUI> aquaMenuBarUIClass;
	
	static {
		aquaMenuBarUIClass = null;
		try {
			if (IS_MAC) {
				try {
					// Loading by name avoids a compile-time dependency on the platform class; if
					// loading fails, the error is logged and the field stays null.
					aquaMenuBarUIClass = ((Class<? extends MenuBarUI>) ATMenuBarUI.class.getClassLoader()
							.loadClass("com.apple.laf.AquaMenuBarUI"));
				}catch(Exception ex) {
					ex.printStackTrace();
					LOG.log(1, ex);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LOG.log(1, ex);
		}
	}

	@SuppressWarnings("unused")
	public static ComponentUI createUI(JComponent c) {
		if(IS_MAC) {
			try {
				if (aquaMenuBarUIClass != null) {
					// The Aqua delegate is returned without the ATProgressBorder.addParent call
					// made below.
					return aquaMenuBarUIClass.newInstance();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				LOG.log(1, ex);
			}
		}
		ATProgressBorder.addParent(c);
		return new ATMenuBarUI();
	}

	
	@Override
	protected void installDefaults() {
		// On a Mac, this delegate is only used when the Aqua class could not be loaded or
		// instantiated, and it then installs no defaults at all.
		if(IS_MAC) return;
		super.installDefaults();
		LookAndFeel.installProperty(menuBar, "opaque", Boolean.TRUE);
	}
	
}

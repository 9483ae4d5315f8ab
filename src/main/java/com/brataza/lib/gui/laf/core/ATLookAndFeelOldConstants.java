/*
 * Static colors with no final modifier, so any code can reassign them and later readers see the
 * change.
 */
package com.brataza.lib.gui.laf.core;

import java.awt.Color;

public class ATLookAndFeelOldConstants {

    public static Color GRID_COLOR = Color.decode("#666666");
    public static Color BORDER_COLOR = Color.decode("#851f00");

    public static Color BORDER_DISABLED_COLOR = Color.decode("#a9a9a9");
    public static Color BORDER_ACTIVE_COLOR = Color.decode("#ff6900");
    public static Color CONTROL_COLOR = Color.decode("#eaeaea");

}

/*
 * Empty marker extending Swing's Border, giving look-and-feel borders one common type.
 */
package com.brataza.lib.gui.laf.base;

import javax.swing.border.Border;

public interface LAFBorder extends Border {

}

/*
 * Swing's CompoundBorder, with unchanged behavior, marked with the LAFBorder interface; the
 * no-argument constructor leaves both borders null, as CompoundBorder's own constructor does.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFBorder;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class ATCompoundBorder extends CompoundBorder implements LAFBorder
  {

  //------------------------------------------------------------------------------------
  public ATCompoundBorder()
    {
    }

  //------------------------------------------------------------------------------------
  public ATCompoundBorder(Border outsideBorder, Border insideBorder)
    {
    super( outsideBorder, insideBorder );
    }
}

/*
 * Stores one Insets object and returns it from getBorderInsets, painting nothing itself, so
 * subclasses supply the drawing in paintBorder. The insets start as LAFDrawTools.EMPTY_INSETS and
 * can be replaced through the constructor or setBorderInsets.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFBorder;
import com.brataza.lib.gui.laf.base.LAFDrawTools;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

public class ATBorder implements LAFBorder
  {
  /** Standard InsetObject object. */

  Insets insets = LAFDrawTools.EMPTY_INSETS;

  //-------------------------------------------------
  public ATBorder()
    {
    }

  //-------------------------------------------------
  public ATBorder( Insets bi )
    {
    insets = bi;
    }

  //-------------------------------------------------
  public void setBorderInsets( Insets bi )
    {
    insets = bi;
    }

//-------------------------------------------------
  public Insets getBorderInsets( Component c )
    {
    // Returns the stored object itself rather than a copy, so a caller that changes it changes the
    // insets of every component sharing this border.
    return insets;
    }

  //-------------------------------------------------
  /**
   * Overwritten method.
   */
  public void paintBorder( Component c, Graphics g, int x, int y, int w, int h )
    {
    }

  //-------------------------------------------------
  /**
   * Overwritten method.
   */
  public boolean isBorderOpaque()
    {
    return true;
    }
  }

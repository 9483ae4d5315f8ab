/*
 * Lays out a composite of an editor and a square button. Subclasses name the two children and the
 * editor's rectangle, and this class places the button inside the insets at the trailing edge for
 * the text direction. Preferred and minimum sizes are not computed here but taken from the parent
 * itself.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public abstract class ATEditWithButtonLayout implements LayoutManager
  {

  public ATEditWithButtonLayout()
    {

    }

  public void addLayoutComponent(String type, Component component)
    {
    }

  //-------------------------------------------------
  public void removeLayoutComponent(Component component)
    {
    }

  //-------------------------------------------------
  public Dimension preferredLayoutSize(Container parent)
    {
    return parent.getPreferredSize();
    }

  //-------------------------------------------------
  public Dimension minimumLayoutSize(Container parent)
    {
    return parent.getMinimumSize();
    }

  //-------------------------------------------------
  public void layoutContainer(Container parent)
    {
    int w = parent.getWidth();
    int h = parent.getHeight();

    Insets i = parent.getInsets();
    // The button is a square whose side equals the inner height: height 24 with top and bottom
    // insets of 2 gives 20, and with width 200 and right inset 2 a left-to-right button starts at
    // x 178.
    int buttonSize = (i == null) ? h : h - (i.top + i.bottom);

    if (getButton(parent) != null) {
      if(LAFDrawTools.isLeftToRight(parent))
        getButton(parent).setBounds(w-(i.right+buttonSize),i.top,buttonSize,buttonSize);
      else
        getButton(parent).setBounds(i.left,i.top,buttonSize,buttonSize);
      }

    if (getEditor(parent) != null) {
      Rectangle r = rectangleForCurrentValue(parent);

      getEditor(parent).setBounds(r);
      }
    }

  protected abstract Component getEditor(Container parent);
  protected abstract Rectangle rectangleForCurrentValue(Container parent);
  protected abstract Component getButton(Container parent);

  }

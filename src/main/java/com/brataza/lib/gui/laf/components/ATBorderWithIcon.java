/*
 * Fills the bottom inset strip in the divider color and, when LAFElements supplies a dialog bar
 * icon, draws that icon flush against the right edge. paintBorder reads getIcon on every paint and
 * overwrites the icon field with the result, so a subclass changes the icon by overriding getIcon.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

public class ATBorderWithIcon extends ATBorder
  {

  private Icon icon = null;

  //---------------------------------------
  public ATBorderWithIcon( Insets insets, Icon icon )
    {
    super( insets );
    this.icon = icon;
    }

  //---------------------------------------
  public ATBorderWithIcon()
    {
    this( new Insets( 0, 5, 1, 170 ) );
    }

  //---------------------------------------
  public ATBorderWithIcon( Insets insets )
    {
    super( insets );
    }

  //---------------------------------------
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
    Insets i = getBorderInsets(c);
    icon = getIcon();

    if (icon != null )
      {
      }

    g.setColor(LAFElements.DividerColor.get());
    LAFDrawTools.fillRect(g,0,h-i.bottom,w,i.bottom);

    if( icon != null )
      icon.paintIcon(c,g,w-icon.getIconWidth(),i.top+(h-icon.getIconHeight()) >> 1);

    }
  //---------------------------------------
  public Icon getIcon()
    {
    return LAFElements.DialogBarIcon.get();
    }
  }

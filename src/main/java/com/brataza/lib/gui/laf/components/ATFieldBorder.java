/*
 * Paints a one-pixel field outline in the active or inactive border color, or a two-ring focus
 * frame when the field, a combo box's editor or a spinner's editor has focus. Subclasses can
 * recolor the plain outline by overriding getColor, which receives the full paint arguments.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFRepository;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.JComboBox;
import javax.swing.JSpinner;

public class ATFieldBorder extends ATBorder
  {
  //-------------------------------------------------
  public ATFieldBorder()
    {
    }

  //-----------------------------
  public ATFieldBorder(Insets bi)
    {
    super(bi);
    }

  //-------------------------------------------------
  protected Color getColor( Component c, Graphics g, int x, int y, int w, int h )
    {
    if (c.isEnabled()) {
      return LAFRepository.PrimaryActiveBorderColor.get();
      } else {
      return LAFRepository.PrimaryInactiveBorderColor.get();
      }
    }

  //-------------------------------------------------
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
    if (c instanceof JComboBox)
      {
      JComboBox box = (JComboBox)c;
      if (box.getEditor() != null && box.getEditor().getEditorComponent().hasFocus() )
        {
        paintFocus(g, x,y,w,h);
        return;
        }
      } else if (c.getParent() instanceof JSpinner && ((JSpinner)c.getParent()).getClientProperty("FOCUSED") != null)
        {
        paintFocus(g, x,y,w,h);
        return;
        }

      // A renderer inside a CellRendererPane never shows focus, even when the component reports
      // that it has focus.
      boolean paintFocused = c.hasFocus() && !(c.getParent() instanceof CellRendererPane);

      if (paintFocused)
        {
        paintFocus(g, x, y,w,h);
        }
      else
        {
        g.setColor(getColor( c, g, x, y, w, h ));
        LAFDrawTools.drawRect(g, x, y, w- 1, h- 1);
        }
    }

  private void paintFocus(Graphics g, int x, int y, int w, int h)
    {
    // The inner ring is in the selection color and the outer ring in a 50 mix of the selection and
    // border colors.
    g.setColor(LAFRepository.PrimaryActiveSelectedColor.get());
    LAFDrawTools.drawRect(g, x + 1, y + 1, w- 3, h- 3);
    g.setColor(LAFDrawTools.mixColors(
        LAFRepository.PrimaryActiveSelectedColor.get(),
        LAFRepository.PrimaryActiveBorderColor.get(), 50));
    LAFDrawTools.drawRect(g, x, y, w- 1, h- 1);
    }

  }

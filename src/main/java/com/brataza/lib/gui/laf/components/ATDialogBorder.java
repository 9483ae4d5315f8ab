/*
 * Paints a 4-pixel solid frame around dialog windows, choosing active or inactive colors by
 * whether the enclosing window is active, and adds highlight and shadow grooves along each side of
 * resizable dialogs. All six color getters return the repository's active border color, so both
 * states look the same unless a subclass overrides them. The insets are a single shared object.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFRepository;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public class ATDialogBorder extends AbstractBorder implements UIResource
  {
  private static final Insets INSETS = new Insets( 4, 4, 4, 4 );

  /**
   * Length kept clear at each corner by the groove lines of resizable dialogs.
   */
  private static final int CORNER_SIZE = 14;

  //-------------------------------------------------
  protected Color getActiveBackground()
    {
    return LAFRepository.PrimaryActiveBorderColor.get();
    }

  //-------------------------------------------------
  protected Color getActiveHighlight()
    {
    return LAFRepository.PrimaryActiveBorderColor.get();
    }

  //-------------------------------------------------
  protected Color getActiveShadow()
    {
    return LAFRepository.PrimaryActiveBorderColor.get();
    }

  //-------------------------------------------------
  protected Color getInactiveBackground()
    {
    return LAFRepository.PrimaryActiveBorderColor.get();
    }

  //-------------------------------------------------
  protected Color getInactiveHighlight()
    {
    return LAFRepository.PrimaryActiveBorderColor.get();
    }

  //-------------------------------------------------
  protected Color getInactiveShadow()
    {
    return LAFRepository.PrimaryActiveBorderColor.get();
    }

  //-------------------------------------------------
  public void paintBorder( Component c, Graphics g, int x, int y, int width,
      int height )
    {
    Color base;
    Color hilite;
    Color shade;

    Window w = SwingUtilities.getWindowAncestor( c );

    // A component with no window ancestor counts as inactive.
    if( w != null && w.isActive() )
      {
      base = getActiveBackground();
      hilite = getActiveHighlight();
      shade = getActiveShadow();
      }
    else
      {
      base = getInactiveBackground();
      hilite = getInactiveHighlight();
      shade = getInactiveShadow();
      }

    int i;

    // The outer frame lines stop one pixel short of each corner, leaving the corner pixels
    // unpainted. The rings for i from 1 to 4 then fill inward; for example, width 100 and i 4 give
    // a rectangle spanning columns x+4 to x+95.
    g.setColor( base );
    g.drawLine( x + 1, y + 0, x + width - 2, y + 0 ); // top
    g.drawLine( x + 0, y + 1, x + 0, y + height - 2 ); // left
    g.drawLine( x + width - 1, y + 1, x + width - 1, y + height - 2 ); // right
    g.drawLine( x + 1, y + height - 1, x + width - 2, y + height - 1 ); // bottom
    for( i = 1; i < 5; i++ )
      {
      g.drawRect( x + i, y + i, width - i * 2 - 1, height - i * 2 - 1 );
      }

    // Windows other than resizable Dialogs skip the grooves. The groove coordinates are taken from
    // the Graphics origin, not offset by x and y. Each shadow line lies one pixel up or left of
    // its highlight line, and both stop about CORNER_SIZE short of each corner.
    if( w instanceof Dialog && ( ( Dialog ) w ).isResizable() )
      {
      g.setColor( hilite );
      g.drawLine( 15, 3, width - CORNER_SIZE, 3 ); // top
      g.drawLine( 3, 15, 3, height - CORNER_SIZE );
      g.drawLine( width - 2, 15, width - 2, height - CORNER_SIZE );
      g.drawLine( 15, height - 2, width - CORNER_SIZE, height - 2 );

      g.setColor( shade );
      g.drawLine( CORNER_SIZE, 2, width - CORNER_SIZE - 1, 2 );
      g.drawLine( 2, CORNER_SIZE, 2, height - CORNER_SIZE - 1 );
      g.drawLine( width - 3, CORNER_SIZE, width - 3, height - CORNER_SIZE - 1 );
      g.drawLine( CORNER_SIZE, height - 3, width - CORNER_SIZE - 1, height - 3 );
      }
    }

  //-------------------------------------------------
  /**
   * Returns the insets of the border.
   *
   * @param c the component for which this border insets value applies
   */
  public Insets getBorderInsets( Component c )
    {
    return INSETS;
    }

  //-------------------------------------------------
  /**
   * Reinitialize the insets parameter with this Border's current Insets.
   *
   * @param c the component for which this border insets value applies
   * @param insets the <code>Insets</code> object to be reinitialized
   */
  public Insets getBorderInsets( Component c, Insets insets )
    {
    // Copies the values into the caller's object, so the caller can reuse one Insets instead of
    // receiving the shared static one.
    insets.top = INSETS.top;
    insets.left = INSETS.left;
    insets.bottom = INSETS.bottom;
    insets.right = INSETS.right;
    return insets;
    }

  }

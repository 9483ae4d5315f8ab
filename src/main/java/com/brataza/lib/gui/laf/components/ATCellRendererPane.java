/*
 * Paints a cell renderer component into a given rectangle and draws grid lines around it in the
 * border color. The renderer is made a child of this pane and sized to the cell. It is painted
 * through a Graphics widened by one pixel on each side and shifted by one pixel, then moved
 * off-screen with zero size so it does not show between paints.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

public class ATCellRendererPane extends CellRendererPane
  {
  public void paintComponent( Graphics g, Component c, Container p, int x, int y,
      int w, int h, boolean shouldValidate )
    {
    boolean paintEnabled = true;

    // With no renderer, a non-null parent still has its cell filled with the secondary color, so
    // the area is not left unpainted.
    if( c == null )
      {
      if( p != null )
        {
        g.setColor( LAFElements.SecondaryActiveColor.get() );
        LAFDrawTools.fillRect( g, x, y, w, h );
        }
      return;
      }

    if( c.getParent() != this )
      {
      add( c );
      }

    c.setBounds( x, y, w, h );

    if( shouldValidate )
      {
      c.validate();
      }

    JComponent jc = c instanceof JComponent ? ( JComponent ) c : null;
    boolean isPressed = jc != null && jc.getClientProperty( "PRESSED" ) != null;
    boolean checkDoubleBuffered = false;

    // Double buffering is switched off so the renderer paints straight into cg rather than into
    // its own buffer, and it is switched back on after painting if it was on before.
    if( jc != null && jc.isDoubleBuffered() )
      {
      checkDoubleBuffered = true;
      jc.setDoubleBuffered( false );
      }

    // one extra pixel on each side for the cell border lines
    Graphics cg = g.create( x - 1, y, w + 2, h );

    try
      {
      // A transparent renderer needs a background first: an enabled one gets the secondary color
      // darkened by 10 across the cell, and a disabled one gets the plain secondary color. Its
      // content is then shifted by (1,-1). With x 10 and width 50, cg starts at device x 9, so the
      // content lands at x 10, one pixel up.
      if( jc != null && !jc.isOpaque() )
        {
        if( jc.isEnabled() )
          {
          if( isPressed && !paintEnabled )
            {
            cg.setColor( LAFElements.SecondaryActiveColor.get().darker() );
            LAFDrawTools.fillRect( cg, 0, 0, w + 1, h - 1 );
            cg.translate( 1, 0 );
            c.paint( cg );
            }
          else
            {
            Color color = LAFDrawTools.darker( LAFElements.SecondaryActiveColor.get(),
                10f );
            if( paintEnabled )
              {
              g.setColor( color );
              }
            else
              {
              GradientPaint posPaint = new GradientPaint( 0, 0, LAFDrawTools.lighter(
                  color, 5f ), 0, h, LAFDrawTools.darker( color, 5f ) );
              ( ( Graphics2D ) g ).setPaint( posPaint );
              }

            g.fillRect( x, y, w, h );
            cg.translate( 1, -1 );
            c.paint( cg );
            }
          }
        else
          {
          cg.setColor( LAFElements.SecondaryActiveColor.get() );
          LAFDrawTools.fillRect( cg, 0, 0, w + 1, h - 1 );
          cg.translate( 1, -1 );
          c.paint( cg );
          }
        }
      else
        {
        // An opaque renderer paints its own background, and a PRESSED client property only removes
        // the upward shift.
        if( isPressed )
          {
          cg.translate( 1, 0 );
          c.paint( cg );
          }
        else
          {
          cg.translate( 1, -1 );
          c.paint( cg );
          }
        }
      }
    finally
      {
      // Undoes the content offset so the grid lines are drawn in the coordinates of the widened
      // clip; pressed content that was not shifted up moved only to the right.
      if( isPressed && ( jc.isOpaque() || jc.isEnabled() && !paintEnabled ) )
        {
        cg.translate( -1, 0 );
        }
      else
        {
        cg.translate( -1, 1 );
        }

      cg.setColor( c.getParent().isEnabled() && c.isEnabled() ? LAFElements.PrimaryActiveBorderColor
          .get()
          : LAFElements.PrimaryActiveBorderColor.get() );

      // The left and right lines sit in the extra columns at cg x 0 and w+1, which are device x-1
      // and x+w, and the bottom line sits on the cell's last row.
      LAFDrawTools.drawLine( cg, 0, 0, 0, h - 2 );
      LAFDrawTools.drawLine( cg, w + 1, 0, w + 1, h - 2 );
      LAFDrawTools.drawLine( cg, 0, h - 1, w, h - 1 );
      cg.dispose();
      }

    if( isPressed && !paintEnabled )
      {
      g.setColor( Color.gray );

      LAFDrawTools.drawLine( g, x, 0, x, h - 2 );
      LAFDrawTools.drawLine( g, x, 0, x + w - 2, 0 );
      }

    if( checkDoubleBuffered )
      {
      jc.setDoubleBuffered( true );
      }

    // Zero size at negative coordinates keeps the renderer, still a child of this pane, out of
    // view until the next call sizes it again.
    c.setBounds( -w, -h, 0, 0 );
    }
  }

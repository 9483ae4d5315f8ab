/*
 * Supplies the gradient paint and base color for button backgrounds on top of ATGradientPainter. A
 * pressed button gets its own gradient built from a darkened color, and every other state goes
 * back to the superclass. correctColor lightens the color while the pointer is over the button and
 * darkens it when the button is selected, then lets the superclass adjust it further.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.core.ATLookAndFeel;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;

public class ATButtonPainter extends ATGradientPainter<AbstractButton>
  {
  public ATButtonPainter()
    {
    }

  public ATButtonPainter( boolean aVertical )
    {
    super( aVertical );
    }

  protected GradientPaint createPainter( Graphics graphics, Color mainColor,
      AbstractButton c, int dx, int dy, int w, int h )
    {
    ButtonModel model = c.getModel();
    // The pressed gradient darkens the color by 15 and tints it toward the selection color when
    // the button is hovered with Over.Auto set. It then runs from 5 darker to 5 lighter, across
    // the width when isVertical is set and down the height otherwise.
    if( model.isArmed() && model.isPressed() )
      {
      Color newColor = LAFDrawTools.darker( mainColor, 15f );
      Point p = ATLookAndFeel.getOverPoint( c );
      if( ( p == null ? false : LAFDrawTools.containsInRect( p, c
          .getVisibleRect() ) ) )
        {
        if( c.getClientProperty( "Over.Auto" ) != null )
          {
          newColor = LAFDrawTools.mixColors(
              LAFElements.PrimaryActiveSelectedColor.get(), newColor, 50 );
          }
        }

      if( isVertical )
        {
        return new GradientPaint( dx, dy, LAFDrawTools.darker(
            newColor, 5f ), dx + w, dy, LAFDrawTools.lighter(
            newColor, 5f ) );
        }
      else
        {
        return new GradientPaint( dx, dy, LAFDrawTools.darker(
            newColor, 5f ), dx, dy + h, LAFDrawTools.lighter(
            newColor, 5f ) );
        }
      }
    else
      {
      return super.createPainter( graphics, mainColor, c, dx, dy, w, h );
      }
    }

  protected Color correctColor( Color color, AbstractButton c )
    {

    Point p = ATLookAndFeel.getOverPoint( c );
    if( ( p == null ? false : LAFDrawTools.containsInRect( p, c
        .getVisibleRect() ) ) )
      {
      if( c.getClientProperty( "Over.Auto" ) != null )
        {
        color = LAFDrawTools
            .mixColors( LAFElements.PrimaryActiveSelectedColor.get(), color, 50 );
        }
      else
        {
        // The client property must be an Integer; without one, the weight of the white mix
        // defaults to 60.
        Integer i = ( Integer ) c.getClientProperty( "Button.Over.Correction" );
        i = i != null ? i : 60;
        color = LAFDrawTools.mixColors( Color.white, color, i );
        }
      }

    if( c.getModel().isSelected() )
      {
      color = LAFDrawTools.mixColors( color, Color.black, 70 );
      }

    return super.correctColor( color, c );
    }
  }

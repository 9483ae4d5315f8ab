/*
 * Draws button borders on top of what ATPixelBorder paints, changing the look with the button
 * model's state. An armed button gets a darker top and left edge, a focused one a two-ring frame
 * in the selection color, an enabled default JButton a two-ring frame in its border color, and a
 * selected one a faint inset bevel. getColor supplies the base color, and fieldWithEditBorder
 * overrides it for buttons inside combo boxes, spinners and field-with-button composites.
 */
package com.brataza.lib.gui.laf.components;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.base.LAFRepository;
import com.extensions.gui.components.FieldWithButton;
import com.extensions.gui.components.FieldWithButtons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;

public class ATButtonBorder extends ATPixelBorder
  {
  //-------------------------------------------------
  public ATButtonBorder()
    {
    super( LAFDrawTools.INSETS_1111 );
    }

  //-------------------------------------------------
  public ATButtonBorder( Insets b )
    {
    super( b );
    }

  //-------------------------------------------------
  public Color getColor( Component c )
    {
    Color result;
    Color orig = c.getBackground();

    // Disabled components get the repository's inactive border color, and enabled ones their own
    // background darkened by 30 through LAFDrawTools, so the border follows each button's color.
    if( !c.isEnabled() )
      {
      result = LAFRepository.PrimaryInactiveBorderColor.get();
      }
    else
      {
      result = LAFDrawTools.darker( orig, 30f );
      }

    return result;
    }

  //-------------------------------------------------
  public void paintBorder( Component c, Graphics g, int x, int y, int w, int h )
    {
    super.paintBorder( c, g, x, y, w, h );
    // The component must be an AbstractButton, and g must be a Graphics2D for the focus, default
    // and selection branches; other types throw ClassCastException.
    AbstractButton button = ( AbstractButton ) c;
    boolean isDefaultButton = c instanceof JButton;
    boolean paintFocus = button.isFocusPainted() && c.hasFocus();

    // While the model is armed, only the top and left edges are redrawn darker, and the focus,
    // default-button and selection decorations are all skipped.
    if( button.getModel().isArmed() )
      {
      g.setColor( LAFDrawTools.darker( getColor( c ), 20f ) );
      LAFDrawTools.drawLine( g, x, y, x, y + h );
      LAFDrawTools.drawLine( g, x, y, x + w, y );
      }
    else
      {

      super.paintBorder( c, g, x, y, w, h );

      if( paintFocus )
        {
        Graphics2D g2d = ( Graphics2D ) g;
        Composite orig = g2d.getComposite();

        try
          {
          // The outer ring is opaque in a darker selection color and the inner ring is
          // half-transparent in the plain selection color; the finally block restores the
          // composite so that later painting is not left translucent.
          g.setColor( LAFDrawTools.darker( LAFElements.PrimaryActiveSelectedColor.get(), 20f ) );
          LAFDrawTools.drawRect( g, x, y, w - 1, h - 1 );
          g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.5f ) );
          g.setColor( LAFElements.PrimaryActiveSelectedColor.get() );
          LAFDrawTools.drawRect( g, x + 1, y + 1, w - 3, h - 3 );
          }
        finally
          {
          g2d.setComposite( orig );
          }
        }
      else if( isDefaultButton && ( ( JButton ) c ).isDefaultButton()
          && c.isEnabled() )
        {
        Graphics2D g2d = ( Graphics2D ) g;

        Composite orig = g2d.getComposite();
        Color borderColor = getColor( c );

        try
          {
          // Uses the same two-ring pattern as the focus frame but builds it from getColor, so
          // overriding getColor also recolors the default-button frame.
          if( borderColor != null )
            {
            g.setColor( LAFDrawTools.darker( borderColor, 10f ) );
            LAFDrawTools.drawRect( g, x, y, w - 1, h - 1 );
            g2d.setComposite( AlphaComposite
                .getInstance( AlphaComposite.SRC_OVER, 0.5f ) );
            g.setColor( borderColor );
            LAFDrawTools.drawRect( g, x + 1, y + 1, w - 3, h - 3 );
            }
          }
        finally
          {
          g2d.setComposite( orig );
          }
        }

      if( button.getModel().isSelected() )
        {
        Graphics2D g2 = ( Graphics2D ) g;
        Composite oldComp = g2.getComposite();

        try
          {
          // At 30% opacity, white runs along the bottom and right edges and black along the left
          // and top, which reads as a pressed-in bevel.
          g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.3f ) );
          g.setColor( Color.white );
          g.drawPolyline( new int[]
            { x, x + w - 1, x + w - 1 },
            new int[]
            { y + h - 1, y + h - 1, y }, 3 );
          g.setColor( Color.black );
          g.drawPolyline( new int[]
            { x, x, x + w - 1 },
            new int[]
            { y + h - 1, y, y }, 3 );
          }
        finally
          {
          g2.setComposite( oldComp );
          }
        }
      }
    }

  //-------------------------------------------------
  public static final ATButtonBorder fieldWithEditBorder = new ATButtonBorder()
  {
    public Color getColor( Component c )
      {
      if( c.isEnabled() )
        {
        return LAFElements.PrimaryActiveBorderColor.get();
        }
      else
        {
        return LAFElements.PrimaryInactiveBorderColor.get();
        }
      }

    public void paintBorder( Component c, Graphics g, int x, int y, int w, int h )
      {
      super.paintBorder( c, g, x, y, w, h );

      // The parent type decides how focus is detected: a JComboBox checks its editor component or
      // itself, a JSpinner looks for the FOCUSED client property, and a FieldWithButton checks its
      // editor. A FieldWithButtons checks its editor only for the button marked with the LEFT
      // property. Each case draws a line at x in a 50 mix of the selection and border colors.
      if( c.getParent() instanceof JComboBox )
        {
        JComboBox box = ( JComboBox ) c.getParent();
        if( ( box.getEditor() != null && box.getEditor().getEditorComponent()
                                  .hasFocus() )
            || box.hasFocus() )
          {
          g.setColor( LAFDrawTools.mixColors(
              LAFRepository.PrimaryActiveSelectedColor.get(),
              LAFRepository.PrimaryActiveBorderColor.get(), 50 ) );
          LAFDrawTools.drawLine( g, x, y, x, y + h );
          }
        }
      else if( c.getParent() instanceof JSpinner )
        {
        if( ( ( JSpinner ) c.getParent() ).getClientProperty( "FOCUSED" ) != null )
          {
          g.setColor( LAFDrawTools.mixColors(
              LAFRepository.PrimaryActiveSelectedColor.get(),
              LAFRepository.PrimaryActiveBorderColor.get(), 50 ) );
          LAFDrawTools.drawLine( g, x, y, x, y + h );
          }
        }
      else if( c.getParent() instanceof FieldWithButton )
        {
        FieldWithButton fwb = ( FieldWithButton ) c.getParent();
        if( fwb.getEditor()!=null && fwb.getEditor().hasFocus() )
          {
          g.setColor( LAFDrawTools.mixColors(
              LAFRepository.PrimaryActiveSelectedColor.get(),
              LAFRepository.PrimaryActiveBorderColor.get(), 50 ) );
          LAFDrawTools.drawLine( g, x, y, x, y + h );
          }
        }
      else if( c.getParent() instanceof FieldWithButtons )
        {
        if( ((AbstractButton) c).getClientProperty( "LEFT" ) != null )
          {
          FieldWithButtons fwbs = ( FieldWithButtons ) c.getParent();
          if( fwbs.getEditor()!=null && fwbs.getEditor().hasFocus() )
            {
            g.setColor( LAFDrawTools.mixColors(
                LAFRepository.PrimaryActiveSelectedColor.get(),
                LAFRepository.PrimaryActiveBorderColor.get(), 50 ) );
            LAFDrawTools.drawLine( g, x, y, x, y + h );
            }
          }
        }
      }
      };

  }

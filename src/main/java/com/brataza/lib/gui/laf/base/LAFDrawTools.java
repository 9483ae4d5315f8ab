/*
 * Static painting and color helpers for look-and-feel code: drawFocus and drawTrumb outline
 * through drawRect, while the color helpers shift LAB lightness via LAFColorConverter or HSB
 * brightness and return a new Color.
 */
package com.brataza.lib.gui.laf.base;

import com.extensions.gui.utils.DrawTools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class LAFDrawTools extends DrawTools {
	/**
	 * Dash array {1} at phase 1 alternates one-unit on and off segments, giving the focus outline
	 * its dotted look.
	 */
	protected static BasicStroke FOCUS_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,		BasicStroke.JOIN_BEVEL, 1, new float[] {1f}, 1.0f);

	public static boolean isLeftToRight( Component c ) {
        return c.getComponentOrientation().isLeftToRight();
    }
	
	
	
	  /**
	   * Helper method to draw a rectangle outline.
	   */
	  public static void drawRect( Graphics g, int x, int y, int w, int h ) {
	    // Like Graphics.drawRect this covers w+1 by h+1 pixels, and each line stops one short of
	    // the next so every corner is drawn once; e.g. w=3, h=2 at 0,0 gives top x 0..2, right y
	    // 0..1, bottom x 3..1, left y 2..1. A zero side draws a single line.
	    if ( w > 0 || h > 0 ) {

	      if ( h == 0 || w == 0 ) {
	        g.drawLine( x, y, x + w, y + h );
	        return;
	      }

	      g.drawLine( x, y,		x + w - 1, y     );
	      g.drawLine( x + w, y,	x + w,     y + h - 1 );
	      g.drawLine( x + w, y + h, x + 1,    y + h   );
	      g.drawLine( x, y + h, x,         y + 1     );
	    }
	  }
	  
	  
	  
	  
	  /**
	   * Draw focus
	   */
	  public static void drawFocus( Graphics g, int x, int y, int width, int height, Color color ) {
		  // If g is not a Graphics2D the cast throws, old stays null, the current stroke is used
		  // and nothing is restored afterwards.
		  Stroke old = null;
		  try {
			 old = ((Graphics2D)g).getStroke();
			 ((Graphics2D)g).setStroke(FOCUS_STROKE);
		  }
		  catch(Exception e) {
			  e.printStackTrace();
		  }
	    // A null color keeps g's current color; a given color stays set on g after the call.
	    if ( color != null ) {
	      g.setColor(color);
	    }
	    drawRect(g, x, y, width, height);
	    if(old != null) {
	    	((Graphics2D)g).setStroke(old);
	    }
	  }
	  
	  
	  
	  
	  /**
	   * Helper method to draw a shaded thumb.
	   */
	  public static void drawTrumb( Graphics g, int x, int y, int w, int h ) {

	    // With i=1 this draws grey 202 inset by 1, then c rises by 9 so i=2 draws grey 211 inset
	    // by 2, making the inner ring lighter.
	    int c = 200+2;
	    for(int i=1; i<3; i++) {
	      g.setColor(new Color(c,c,c));
	      drawRect(g, x+i, y+i, w-(i<<1), h-(i<<1) );
	      c+=8+i;
	    }
	  }
	  
	  
	  /**
	   * Inverts each channel, e.g. (10,200,255) becomes (245,55,0); the result is opaque.
	   */
	  public static Color getOppositeColor(Color c) {
		  return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue());
	  }
	  
	  
	  
	  public static Color darker(Color color, float diff) {
		  // Null falls back to light grey; lighter, lighter2 and hsbLighter have no such fallback.
		  if(color == null) {
			  color = Color.lightGray;
		  }
		  double[] rgb = new double[] {color.getRed(), color.getGreen(), color.getBlue()};
		  double lab[] = LAFColorConverter.convertRGBtoLAB(rgb, null);
		    
		  // Only L changes, clamped at 0, so a, b and the input alpha are kept.
		  lab[0] = Math.max(0.0, lab[0] - diff);
		  
		  rgb = LAFColorConverter.convertLABtoRGB(lab, rgb);
		    
		  return new Color((float) rgb[0] / 255.0f,(float) rgb[1] / 255.0f, (float) rgb[2] / 255.0f,color.getAlpha()/255.0f);
	  }
	  
	  
	  
	  
	  public static Color lighter(Color color, float diff) {
		  double[] rgb = new double[] {color.getRed(), color.getGreen(), color.getBlue()};
		  double lab[] = LAFColorConverter.convertRGBtoLAB(rgb, null);
		    
		  lab[0] = Math.min(100.0, lab[0] + diff);
		  
		  rgb = LAFColorConverter.convertLABtoRGB(lab, rgb);
		    
		  return new Color((float) rgb[0] / 255.0f,(float) rgb[1] / 255.0f, (float) rgb[2] / 255.0f,color.getAlpha()/255.0f);
	  }
	  
	  
	  /**
	   * Moves value toward zero without crossing it: (-5, 3) gives -2 and (2, 3) gives 0.
	   */
	  private static double moveTowardZero(double value, double increment) {
			if(value < 0) {
				return Math.min(value + increment, 0);
			}
			else {
				return Math.max(value - increment, 0);
			}			
		}
	  

	  public static Color lighter2(Color color, float diff) {
		  double[] rgb = new double[] {color.getRed(), color.getGreen(), color.getBlue()};
		  double lab[] = LAFColorConverter.convertRGBtoLAB(rgb, null);
		  
		  lab[0] = lab[0] + diff;
		    
		  // do not exceed 100L, spend the excess on moving a and b toward zero
		  if (lab[0] > 100L) {
		    
		    double diffToGoal = lab[0] - 100L;
		    lab[0] = 100L;
		    
		      // The smaller of |a| and |b| moves first by up to half the excess, and the other
		      // takes what it left unused. Example: L 95 plus 10 leaves excess 5; with a=20, b=-2,
		      // b goes to 0 using 2, and a goes to 17.
		      if (Math.abs(lab[1]) > Math.abs(lab[2])) {
		      double newB = moveTowardZero(lab[2], diffToGoal * 0.5);
		      double rest = diffToGoal - Math.abs(lab[2] - newB);   // get rest of diff
		      lab[1] = moveTowardZero(lab[1], rest); // add rest_of_diff
		      lab[2] = newB;
		      }
		      else {
		      double newA = moveTowardZero(lab[1], diffToGoal * 0.5); 
		      double rest = diffToGoal - Math.abs(lab[1] - newA); 
		      lab[1] = newA;
		      lab[2] = moveTowardZero(lab[2], rest); 
		      }
		  }
		  
		  rgb = LAFColorConverter.convertLABtoRGB(lab, rgb);
		  // color support alpha
		  return new Color((float) rgb[0] / 255.0f,(float) rgb[1] / 255.0f, (float) rgb[2] / 255.0f,color.getAlpha()/255.0f);
	  }
	  
	  
	  
	  public static Color hsbLighter(Color color, float amount) {
		  // An amount of 200 maps to the full 0..1 range; brightness rises first, capped at 1, and
		  // the rest lowers saturation. Example: amount 40 is 0.2, brightness 0.9 reaches 1 and
		  // saturation 0.5 drops to 0.4; alpha is lost.
		  float mulFac = amount / 200.0f;
		 
		  float[] fA = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		  if(fA[2] < 1.00f) {
			  float delta = Math.min(1.00f - fA[2], mulFac);
			  
			  mulFac -= delta;
			  fA[2]+=delta;
		  }
		  if(mulFac > 0) {
			  fA[1] = Math.max(0.00f, fA[1] - (mulFac));
		  }     
		  return Color.getHSBColor(fA[0], fA[1], fA[2]);
	  }
	  
	  
	public static float getLightness(Color color) {
		// Returns HSB brightness, the largest channel over 255, not the LAB L used by darker and
		// lighter.
		float fA[] = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		return fA[2];
	}
	  
	  
}

package com.brataza.lib.gui.laf.core;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

/**
 * Wandelt ein RGB Bild in ein vereinheitlichtes Graustufenbild um.
 * 
 */
public class ATGrayFilter extends RGBImageFilter
	{

	  private boolean disabled;
	  private int strength;

	  public static Image createDisabledImage(Image img)
		  {
		  // Disabled mode at 49 percent lightens the gray level about halfway toward white.
		  ATGrayFilter filter = new ATGrayFilter(true, 49);
		  ImageProducer prod = new FilteredImageSource(img.getSource(), filter);
		  Image result = Toolkit.getDefaultToolkit().createImage(prod);
		  return result;
		  }

	  /**
	   * Constructs a GrayFilter.
	   * @param b use true if the image should be disabled otherwise false.
	   * @param p percent, from 0-100 how gray we make it.
	   */
	  public ATGrayFilter(boolean b, int p)
		  {
		  disabled = b;
		  strength = p;
		  canFilterIndexColorModel = true;
		  }

	  /**
	   * Overrides <code>RGBImageFilter.filterRGB</code>.
	   * 
	   */
	  public int filterRGB(int x, int y, int rgb)
		  {
		  //Get the gray level from rgb using NTSC signal conversion for images
		  int gray = (int)((((0.3*((rgb >> 16) & 0xff)) + (0.59*((rgb >> 8) & 0xff)) + (0.11 *(rgb & 0xff)))) / 3);
		  int level;
		  if(disabled)
			  {
			  // For example, with gray 85 and strength 49, the level is 255 - 170*51/100 = 169.
			  level = (255 - ((255-gray) * (100-strength) / 100));
			  }
		  else
			  {
			  level = (gray * (100-strength) / 100);
			  }

		  if(level < 0)
			  {
			  level = 0;
			  }
		  
		  if(level > 255)
			  {
			  level = 255;
			  }
		  
		  int alpha = rgb >> 24;
		  // The shift keeps the sign, so a negative value is turned back into 0..255 before
		  // dividing; an opaque 255 becomes 85, which makes the result partly transparent.
		  int a = (alpha < 0 ? 256+alpha : alpha) / 3;
		  return (a << 24) | (level << 16) | (level << 8) | (level << 0);
		  }
		  
	}

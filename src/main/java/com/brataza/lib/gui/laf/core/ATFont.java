/*
 * Registers bundled TrueType fonts when the class loads and reports the family of the first one.
 * If any file fails to load, the remaining files are skipped and the name falls back to Dialog.
 */
package com.brataza.lib.gui.laf.core;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Registriert die mitgelieferten Schriften und liefert den Namen der Schriftfamilie.
 *
 */
public class ATFont
	{

	private static String fontName = null;
	private static String[] fontFiles = new String[0];


	static
		{
		// With the empty array shown, nothing is registered and getFontName returns Dialog.
		for( String fN : fontFiles )
			{
			try
				{
				Font f = Font.createFont(Font.TRUETYPE_FONT, ATFont.class.getResourceAsStream("/"+fN) );
				if(fontName == null)
					{
					fontName = f.getFamily();
					}
				GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(f);
				}
			catch(Exception e)
				{
				e.printStackTrace();
				// A failure clears the name, so getFontName falls back to Dialog even if earlier
				// files were registered.
				fontName = null;
				break;
				}
			}
		}

	public static String getFontName(){
		return fontName != null ? fontName : "Dialog";
		}

	}

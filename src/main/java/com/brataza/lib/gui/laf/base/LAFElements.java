/*
 * Declares shared, one-per-key LAFElement constants naming UIManager entries for the colors,
 * icons, fonts, borders and insets the look-and-feel uses. Interface fields are implicitly static
 * and final, so each constant is one instance seen by all code that reads it, and a set on it
 * changes what every reader gets. LAFRepository.update finds these by reflecting over the fields
 * declared directly here, so a constant added to this interface is picked up automatically, while
 * one placed in LAFConstants is not.
 */
package com.brataza.lib.gui.laf.base;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.border.Border;

public interface LAFElements extends LAFConstants {

	
	
	// Untergrund vvv
	
	public static LAFElement<Color> PrimaryActiveBorderColor			= 	new LAFElement<Color>("Primary.Active.border.color");
	public static LAFElement<Color> PrimaryInactiveBorderColor		= 	new LAFElement<Color>("Primary.Inactive.border.color");
	public static LAFElement<Color> PrimaryElementsColor			= 	new LAFElement<Color>("Primary.Elements.color");
	public static LAFElement<Color> SecondaryActiveBorderColor		= 	new LAFElement<Color>("Secondary.Active.border.color");
	public static LAFElement<Color> SecondaryInactiveBorderColor	= 	new LAFElement<Color>("Secondary.Inactive.border.color");
	
	/**
	 * Until set or update stores a value, get reads UIManager on each call and yields null if the
	 * key has no entry; LAFDrawTools.darker tolerates such a null, but lighter, lighter2 and
	 * hsbLighter throw on it.
	 */
	public static LAFElement<Color> PrimaryActiveColor				= 	new LAFElement<Color>("Primary.Active.color");
	public static LAFElement<Color> PrimaryInactiveColor			= 	new LAFElement<Color>("Primary.Inactive.color");
	public static LAFElement<Color> SecondaryActiveColor			= 	new LAFElement<Color>("Secondary.Active.color");
	public static LAFElement<Color> SecondaryInactiveColor			= 	new LAFElement<Color>("Secondary.Inactive.color");
	
	public static LAFElement<Color> PrimaryActiveSelectedColor		= 	new LAFElement<Color>("Primary.Active.Selected.color");
	public static LAFElement<Color> PrimaryInactiveSelectedColor	= 	new LAFElement<Color>("Primary.Inactive.Selected.color");
	
	/**
	 * Lookup uses the exact key string, so case counts: these keys end in "Color" rather than the
	 * lowercase "color" used above.
	 */
	public static LAFElement<Color> TextSelectionBackgroundColor	= 	new LAFElement<Color>("Text.Selection.Background.Color");
	public static LAFElement<Color> TextSelectionForegroundColor	= 	new LAFElement<Color>("Text.Selection.Foreground.Color");
	
	/**
	 * The type parameter only governs the unchecked cast in get, so a UIManager entry of another
	 * type fails where the caller uses the value, not inside get.
	 */
	public static LAFElement<Icon>  DialogBarIcon		=	new LAFElement<Icon>("Dialog.bar.icon");
	public static LAFElement<Color> DividerColor		=	new LAFElement<Color>("Divider.color");

	
	// Menus
	public static LAFElement<Color> MenuBarBackgroundColor = new LAFElement<Color>("MenuBar.background");
	/**
	 * Once update has stored a value, get returns that snapshot and ignores later UIManager
	 * changes, such as installing another look-and-feel, until update runs again.
	 */
	public static LAFElement<Color> MenuBarForegroundColor = new LAFElement<Color>("MenuBar.foreground");
	public static LAFElement<Color> MenuItemBackgroundColor = new LAFElement<Color>("MenuItem.background");
	public static LAFElement<Color> MenuItemForegroundColor = new LAFElement<Color>("MenuItem.foreground");
	public static LAFElement<Color> MenuItemSelectionBackgroundColor = new LAFElement<Color>("MenuItem.selectionBackground");
	public static LAFElement<Color> MenuItemSelectionForegroundColor = new LAFElement<Color>("MenuItem.selectionForeground");
	
	// Erweiterungen
	public static LAFElement<Color> RadioButtonShadowColor		= 		new LAFElement<Color>("RadioButton.shadow");
	public static LAFElement<Color> CheckBoxBackgroundColor     = new LAFElement<Color>("CheckBox.background");
	public static LAFElement<Color> ComboBoxBackgroundColor     = new LAFElement<Color>("ComboBox.background");
	public static LAFElement<Color> ComboBoxForegroundColor     = new LAFElement<Color>("ComboBox.foreground");
	public static LAFElement<Color> ComboBoxDisabledBackgroundColor     = new LAFElement<Color>("ComboBox.disabledBackground");
	public static LAFElement<Color> ComboBoxDisabledForegroundColor     = new LAFElement<Color>("ComboBox.disabledForeground");
	public static LAFElement<Color> ComboBoxSelectionBackgroundColor     = new LAFElement<Color>("ComboBox.selectionBackground");
	public static LAFElement<Color> ComboBoxSelectionForegroundColor     = new LAFElement<Color>("ComboBox.selectionForeground");
	
	/**
	 * set keeps the given object itself, so the Font and Border stored here are the same instances
	 * for every caller.
	 */
	public static LAFElement<Font> PopupMenuFont			= 		new LAFElement<Font>("PopupMenu.font");
	public static LAFElement<Border> PopupMenuListBorder	= 		new LAFElement<Border>("PopupMenu.list.border");

	// TabbedPane
	public static LAFElement<Color> TabbedPaneSelected		= 		new LAFElement<Color>("TabbedPane.selected");
	public static LAFElement<Color> TabbedPaneBackground	= 		new LAFElement<Color>("TabbedPane.background");
	public static LAFElement<Color> TabbedPaneBorder		= 		new LAFElement<Color>("TabbedPane.border");
	public static LAFElement<Color> TabbedPaneUnselectedFg	= 		new LAFElement<Color>("TabbedPane.inactiveFg");
	public static LAFElement<Insets> TabbedPaneTabInsets	=		new LAFElement<Insets>("TabbedPane.tabInsets");
	
	
	public static LAFElement<Border> SplitPaneBorder		= 		new LAFElement<Border>("SplitPane.border");

	/**
	 * Key strings and field names differ in places, e.g. this field reads "ScrollBar.borderColor";
	 * only the key string decides the lookup.
	 */
	public static LAFElement<Color> ScrollbBarBorderColor		= 		new LAFElement<Color>("ScrollBar.borderColor");
	public static LAFElement<Color> ScrollBarThumb		= 		new LAFElement<Color>("ScrollBar.thumb");
	public static LAFElement<Color> ScrollBarTrack		= 		new LAFElement<Color>("ScrollBar.track");
	
	
	
	public static LAFElement<Border> ScrollPaneBorder		= 		new LAFElement<Border>("ScrollPane.border");
	public static LAFElement<Border> ScrollPaneViewportBorder		= 		new LAFElement<Border>("ScrollPane.viewportBorder");

	public static LAFElement<Color> ButtonBackground		= 		new LAFElement<Color>("Button.background");
	
	public static LAFElement<Color> ScrollBarButtonColor	= 		new LAFElement<Color>("ScrollBar.buttonColor");
	
	
	
	
}

/*
 * Holds the look and feel's named colors as public fields with built-in values, and can overlay
 * them from an XML element. Each direct child element named Color supplies a Name and a Value
 * attribute. Names with the ATLookAndFeel. prefix replace the public field of the same name by
 * reflection, and any other name is stored in the global UIManager defaults. A bad entry is logged
 * and skipped, so the rest of the list still loads.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.data.logservice.Logger;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ATLookAndFeelColorsSet {
	static Logger LOG = Logger.getLogger(ATLookAndFeelColorsSet.class.getName());

	/**
	 * Fields are public and mutable, and the XML constructor finds them by exact name, so renaming
	 * one breaks any colour file that refers to it.
	 */
	public Color BORDER_COLOR = Color.decode("#bfbab4");
	public Color INACTIVE_BORDER_COLOR;
	public Color BLACK_COLOR = Color.decode("#000000");
	public Color BUTTON_BACKGROUND_COLOR = Color.decode("#d8d1cb");
	public Color CONTRAST_COLOR = Color.decode("#464644");
	public Color DIVIDER_BACKGROUND_START_COLOR;
	public Color DIVIDER_BACKGROUND_END_COLOR;
	public Color DIVIDER_GRIP_BORDER_COLOR;

	public Color DARK_HEADER = Color.decode("#404040");
	public Color DARK_HEADER_ABOVE = Color.decode("#464644");
	public Color DARKGREY = Color.decode("#bfbab4");
	public Color DIVIDER_COLOR = Color.decode("#363633");
	public Color GRAY_COLOR;
	public Color GREY_GB_COLOR;
	public Color INACTIVE_COLOR;
	public Color LIGHT_GRAY_COLOR;
	public Color LIGHTER_GRAY_COLOR;
	public Color PANEL_BACKGROUND_COLOR;
	public Color PRIMARY_ACTIVE_SELECTED_COLOR;
	public Color PRIMARY_GRAY_COLOR;
	public Color SECONDARY_GRAY_COLOR;
	public Color SPLIT_PANE_BACKGROUND_COLOR;
	public Color VARIANT_BLACK;
	public Color VARIANT_BLACK2;
	public Color WHITE_COLOR;

	public ATLookAndFeelColorsSet() {
		DIVIDER_BACKGROUND_START_COLOR = Color.decode("#f3efee");
		DIVIDER_BACKGROUND_END_COLOR = Color.decode("#efece7");
		DIVIDER_GRIP_BORDER_COLOR = Color.decode("#fbf6f0");

		GRAY_COLOR = Color.decode("#999999");
		GREY_GB_COLOR = Color.decode("#e4e0db");
		INACTIVE_COLOR = Color.decode("#eeebe8");
		INACTIVE_BORDER_COLOR = Color.decode("#bfbfbf");
		LIGHT_GRAY_COLOR = Color.decode("#e6e6e6");
		LIGHTER_GRAY_COLOR = Color.decode("#e0e0e0");
		PANEL_BACKGROUND_COLOR = Color.decode("#f7f7f7");
		PRIMARY_ACTIVE_SELECTED_COLOR = Color.decode("#0080a6");
		PRIMARY_GRAY_COLOR = Color.decode("#707070");
		SECONDARY_GRAY_COLOR = Color.decode("#aaaaaa");
		SPLIT_PANE_BACKGROUND_COLOR = Color.decode("#f8f7f5");
		VARIANT_BLACK = Color.decode("#262624");
		VARIANT_BLACK2 = Color.decode("#666666");
		WHITE_COLOR = Color.decode("#FFFFFF");
	}

	public ATLookAndFeelColorsSet(Element element) {
		// Starting from the built-in values means the XML only has to list colors it changes.
		this();

		Element[] colorElements = getChildElements(element, "Color");

		// These are the shared UIManager defaults, so keys set here affect every Swing component
		// that reads them afterwards.
		UIDefaults ui = UIManager.getDefaults();

		for (int i = 0; i < colorElements.length; i++) {
			try {
				Element child = colorElements[i];
				String key = child.getAttribute("Name");
				// Decoding happens before the name check, so an entry with an undecodable Value
				// throws and is logged even if its Name is empty.
				Color value = Color.decode(child.getAttribute("Value"));

				if (key != null && key.length() > 0) {
					// "ATLookAndFeel."-prefixed names set the public field of the same name
					if (key.startsWith("ATLookAndFeel.")) {
						String keyname = key.substring("ATLookAndFeel.".length());
						// getField finds only public fields, including ones declared by a
						// subclass, since the lookup uses the runtime class; an unknown name
						// throws and is logged.
						Field f = this.getClass().getField(keyname);
						f.set(this, value);
					} else {
						// Wrapping in ColorUIResource marks the value as coming from the look and
						// feel rather than set by the application.
						ui.put(key, new ColorUIResource(value));
					}
				}

			} catch (Exception e) {
				// Catching inside the loop confines a failure to one entry.
				LOG.log(1, e);
			}
		}
	}

	/**
	 * Walks only direct children, not deeper descendants, and keeps those whose node name matches
	 * tagName exactly, in document order; a null element or any exception yields an empty array.
	 */
	private static Element[] getChildElements(Element elem, String tagName) {
		try {
			if (elem != null) {
				ArrayList<Element> elements = new ArrayList<Element>();
				Node child = elem.getFirstChild();

				while (child != null) {
					if (child instanceof Element) {
						Element childElement = (Element) child;
						if (childElement.getNodeName().equals(tagName)) {
							elements.add(childElement);
						}
					}

					child = child.getNextSibling();

				}

				Element[] ret = new Element[elements.size()];

				elements.toArray(ret);

				return ret;

			}
			return new Element[0];
		} catch (Exception ex) {
		}
		return new Element[0];
	}
}

/*
 * Checks how the installed look and feel draws and sizes menus: the menu bar and its items, popup
 * items with their icon column and selection colours, separators, accelerator alignment, popup
 * width with a label, the popup trigger, and how a check box item handles mouse events. setUp
 * calls install before each test, and each test then builds its components and checks them on the
 * event thread. paintItem renders an item at its popup's width. firstInk finds where painted text
 * begins in such an image.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.paint;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.components.ATProgressBorder;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATMenusTest {

	@BeforeEach
	void setUp() throws Exception {
		install();
	}

	/**
	 * The item is painted at the popup's preferred width rather than its own, so columns that
	 * depend on the popup's other items appear where the open popup would show them.
	 */
	private static BufferedImage paintItem(JPopupMenu popup, JMenuItem item) {
		return paint(item, popup.getPreferredSize().width, item.getPreferredSize().height);
	}

	@Test
	void popupItemsPaintIconColumnAndSelection() throws Exception {
		onEdt(() -> {
			JMenuBar bar = new JMenuBar();
			assertSame(ATProgressBorder.getInstance(), bar.getBorder());
			assertTrue(bar.isOpaque());
			JMenuItem onBar = new JMenuItem("On the bar");
			bar.add(onBar);
			// Row 19 is the last row of a 20-pixel-high paint, so this checks that the item's
			// background reaches its bottom edge.
			assertEquals(bar.getBackground(), pixel(paint(onBar, 60, 20), 30, 19), "the item is filled to its bottom");

			JPopupMenu popup = new JPopupMenu();
			// The icon gives the item something to show in its icon column; the separator added
			// next becomes component 1.
			JMenuItem item = popup.add(new JMenuItem("Open", ATIconFactory.createArrowIcon(SwingConstants.EAST)));
			popup.addSeparator();
			BufferedImage image = paintItem(popup, item);
			// Two pixels in from the right edge, well clear of the icon column.
			int right = image.getWidth() - 2;
			// The pixel at x 1 lies in the icon column, and the pixel at x 26 lies on the divider
			// line drawn after it.
			assertEquals(UIManager.getColor("MENU_ITEM_ICON_BACKGROUND"), pixel(image, 1, 1));
			assertEquals(UIManager.getColor("MENU_DIVIDER"), pixel(image, 26, 1));
			assertEquals(item.getBackground(), pixel(image, right, 1));

			// Arming the item is what the selection colours follow, in the icon column and in the
			// text area alike.
			item.setArmed(true);
			image = paintItem(popup, item);
			assertEquals(UIManager.getColor("MENU_ICON_SELECTION_BACKGROUND"), pixel(image, 1, 1));
			assertEquals(LAFElements.MenuItemSelectionBackgroundColor.get(), pixel(image, right, 1));

			JSeparator separator = (JSeparator) popup.getComponent(1);
			// The separator asks for a single pixel of height and no width of its own.
			assertEquals(new Dimension(0, 1), separator.getPreferredSize());
			assertEquals(LAFElements.PrimaryInactiveBorderColor.get(), pixel(paint(separator, 20, 1), 5, 0));
		});
	}

	/**
	 * Scans columns from left to right, starting at from, and returns the first x that has any
	 * pixel unlike the background sampled at (width - 1, 1), or -1 if there is none.
	 */
	private static int firstInk(BufferedImage image, int from) {
		int background = image.getRGB(image.getWidth() - 1, 1);
		for (int x = from; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) != background) {
					return x;
				}
			}
		}
		return -1;
	}

	@Test
	void acceleratorsLineUpOnTheWidest() throws Exception {
		onEdt(() -> {
			JPopupMenu popup = new JPopupMenu();
			// With empty labels, the accelerator is the only ink right of x 30, so firstInk finds
			// its left edge.
			JMenuItem shortKey = popup.add(new JMenuItem(""));
			shortKey.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
			JMenuItem longKey = popup.add(new JMenuItem(""));
			longKey.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
					InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK));
			int shortInk = firstInk(paintItem(popup, shortKey), 30);
			// Column 30 itself must be blank, so the accelerator text starts further right.
			assertTrue(shortInk > 30);
			// Ctrl+Shift+Alt+O is wider than Ctrl+O, yet both accelerator texts start at the same
			// x.
			assertEquals(firstInk(paintItem(popup, longKey), 30), shortInk);
			// every item is odd in width and height
			assertEquals(1, shortKey.getPreferredSize().width % 2);
			assertEquals(1, shortKey.getPreferredSize().height % 2);
		});
	}

	@Test
	void popupTakesLabelWidthAndOpensOnRightPress() throws Exception {
		onEdt(() -> {
			JPopupMenu popup = new JPopupMenu();
			popup.add(new JMenuItem("x"));
			Dimension size = popup.getPreferredSize();
			Dimension layout = popup.getLayout().preferredLayoutSize(popup);
			// With no label, the popup's preferred size is exactly its layout's size.
			assertEquals(layout, size);

			String label = "A rather long label for a popup menu";
			popup.setLabel(label);
			int labelWidth = popup.getFontMetrics(UIManager.getFont("PopupMenu.font")).stringWidth(label);
			assertTrue(labelWidth > layout.width);
			int insets = popup.getInsets().left + popup.getInsets().right;
			// With a label wider than the layout, the width becomes the label width + 8 + the left
			// and right insets + 20. For example, a 200-pixel label with 1-pixel insets gives 200
			// + 8 + 2 + 20 = 230.
			assertEquals(labelWidth + 8 + insets + 20, popup.getPreferredSize().width);

			// Only a press of button 3 is a trigger; neither its release nor a button-1 press
			// counts.
			assertTrue(popup.isPopupTrigger(new MouseEvent(popup, MouseEvent.MOUSE_PRESSED, 0,
					InputEvent.BUTTON3_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON3)));
			assertFalse(popup.isPopupTrigger(new MouseEvent(popup, MouseEvent.MOUSE_RELEASED, 0,
					InputEvent.BUTTON3_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON3)));
			assertFalse(popup.isPopupTrigger(new MouseEvent(popup, MouseEvent.MOUSE_PRESSED, 0,
					InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1)));

			popup.updateUI();
			// Reinstalling the UI must leave no "paintIconPart" client property behind.
			assertEquals(null, popup.getClientProperty("paintIconPart"));
		});
	}

	@Test
	void checkBoxMenuItemTogglesOnReleaseInsideAndDropsOutOfPathOutside() throws Exception {
		onEdt(() -> {
			JPopupMenu popup = new JPopupMenu();
			JCheckBoxMenuItem item = new JCheckBoxMenuItem("Check");
			popup.add(item);
			// Giving the item its size puts (2,2) inside it and (-5,2) outside.
			item.setSize(item.getPreferredSize());
			ATCheckBoxMenuItemUI ui = (ATCheckBoxMenuItemUI) item.getUI();
			// A private manager keeps these path changes off the shared default manager.
			MenuSelectionManager manager = new MenuSelectionManager();
			MenuElement[] path = { popup, item };

			// A press inside the item selects the whole two-element path.
			ui.processMouseEvent(item, new MouseEvent(item, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false), path, manager);
			assertEquals(2, manager.getSelectedPath().length);
			item.setArmed(true);
			// Dragging to x -5 leaves the item, and the path shrinks to the popup alone.
			ui.processMouseEvent(item, new MouseEvent(item, MouseEvent.MOUSE_DRAGGED, 0, 0, -5, 2, 1, false), path, manager);
			assertEquals(1, manager.getSelectedPath().length);

			assertFalse(item.isSelected());
			// A release inside the item toggles it on and clears the selected path.
			ui.processMouseEvent(item, new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false), path, manager);
			assertTrue(item.isSelected());
			assertEquals(0, manager.getSelectedPath().length);
			assertNotEquals(0, item.getPreferredSize().width);
		});
	}
}

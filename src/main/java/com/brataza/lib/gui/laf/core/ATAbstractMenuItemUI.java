/*
 * Paints and measures menu items for the look and feel, reusing the BasicMenuItemUI plumbing. Both
 * getPreferredMenuItemSize and paintMenuItem build the same accelerator text and may wrap icons to
 * reserve an icon column. Both then call layoutMenuItem, which fills static rectangles shared by
 * every instance, so resetRects must run before each layout because those rectangles still hold
 * the last item's values. Sizing records the widest text and accelerator on the parent popup as
 * client properties. Painting reads the accelerator width back so that all accelerators in one
 * popup start at the same x.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuItemUI;
import javax.swing.text.View;

public class ATAbstractMenuItemUI extends BasicMenuItemUI {
    /**
     * Empty bounds that resetRects copies into each layout rectangle.
     */
    protected static Rectangle zeroRect = new Rectangle(0, 0, 0, 0);
    /**
     * The layout rectangles here are static, so every menu item UI writes into the same objects;
     * their values only mean something right after a layoutMenuItem call.
     */
    protected static Rectangle acceleratorRect = new Rectangle();
    /**
     * Starts at Short.MAX_VALUE by Short.MAX_VALUE so the layout is never clipped; resetRects
     * restores the same size.
     */
    protected static Rectangle viewRect = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);
    protected static Rectangle iconRect = new Rectangle();
    protected static Rectangle arrowIconRect = new Rectangle();
    protected static Rectangle checkIconRect = new Rectangle();
    protected static Rectangle textRect = new Rectangle();
    /**
     * Scratch rectangle that getPreferredMenuItemSize grows into the result; the union call writes
     * into it and its size is copied out on return.
     */
    protected static Rectangle r = new Rectangle();
    /**
     * Read once when the class loads and placed between the modifier names and the key name in
     * accelerator text; a later change in UIManager is not picked up.
     */
    protected static String acceleratorDelimiter = UIManager.getString("MenuItem.acceleratorDelimiter");
    /**
     * Client property keys kept on the parent popup: the widest text-plus-icon width seen so far,
     * the widest accelerator width, and a flag whose mere presence turns on the icon column.
     */
    static final String MAX_TEXT_WIDTH = "maxTextWidth";
    static final String MAX_ACC_WIDTH = "maxAccWidth";
    static final String PAINT_ICON_PART = "paintIconPart";

    /**
     * Clears every layout rectangle and gives viewRect an effectively unbounded size, so a layout
     * never sees bounds left behind by another item.
     */
    protected void resetRects() {
        iconRect.setBounds(zeroRect);
        textRect.setBounds(zeroRect);
        acceleratorRect.setBounds(zeroRect);
        checkIconRect.setBounds(zeroRect);
        arrowIconRect.setBounds(zeroRect);
        viewRect.setBounds(0, 0, Short.MAX_VALUE, Short.MAX_VALUE);
    }

    /**
     * Fills the background in one of four ways. A normal item gets three bands starting at x 0, 26
     * and 27 when the icon column is on, or else the parent's background. An armed or open item
     * outside a menu bar gets the same bands in selection colors. An armed or open menu in a menu
     * bar gets only a band near the bottom edge. Nothing is drawn for a non-opaque item.
     */
    protected void paintBackground(Graphics graphics, JMenuItem item, Color background, boolean paintIconPart) {
        ButtonModel model = item.getModel();
        Color oldColor = graphics.getColor();
        int width = item.getWidth();
        int height = item.getHeight();
        Container parent = item.getParent();
        if (item.isOpaque()) {
            // Normal state means not armed and not an open JMenu; a selected plain item, such as a
            // checked check box item, still counts as normal here.
            if (!model.isArmed() && (!(item instanceof JMenu) || !model.isSelected())) {
                if (paintIconPart) {
                    graphics.setColor(UIManager.getColor("MENU_ITEM_ICON_BACKGROUND"));
                    LAFDrawTools.fillRect(graphics, 0, 0, 26, height);
                    graphics.setColor(UIManager.getColor("MENU_DIVIDER"));
                    LAFDrawTools.fillRect(graphics, 26, 0, 27, height);
                    graphics.setColor(item.getBackground());
                    LAFDrawTools.fillRect(graphics, 27, 0, width - 27, height);
                } else {
                    // Fills the whole item with the parent's background.
                    graphics.setColor(item.getParent().getBackground());
                    LAFDrawTools.fillRect(graphics, 0, 0, width, height);
                }
            } else if (!(parent instanceof JMenuBar)) {
                graphics.setColor(UIManager.getColor("MENU_ICON_SELECTION_BACKGROUND"));
                LAFDrawTools.fillRect(graphics, 0, 0, 26, height);
                graphics.setColor(UIManager.getColor("DIVIDER_COLOR"));
                LAFDrawTools.fillRect(graphics, 26, 0, 27, height);
                graphics.setColor(LAFElements.MenuItemSelectionBackgroundColor.get());
                LAFDrawTools.fillRect(graphics, 27, 0, width - 27, height);
            } else {
                graphics.setColor(UIManager.getColor("MENU_SELECTION_UNDERLINE"));
                LAFDrawTools.fillRect(graphics, 5, height - 4, width - 10, 4);
            }

            // Restores the caller's color so the painting that follows is not tinted by the last
            // band.
            graphics.setColor(oldColor);
        }

    }

    /**
     * Paints one item in a fixed order: background, check icon, item icon, text, accelerator, then
     * arrow. The graphics font and color are restored at the end.
     */
    @Override
    protected void paintMenuItem(Graphics graphics, JComponent component, Icon checkIcon, Icon arrowIcon, Color background, Color foreground, int defaultTextIconGap) {
        JMenuItem item = (JMenuItem) component;
        // Forcing opacity means paintBackground always fills the item when called from here,
        // whatever the caller set.
        item.setOpaque(true);
        ButtonModel model = item.getModel();
        int width = item.getWidth();
        int height = item.getHeight();
        Insets insets = component.getInsets();
        this.resetRects();
        // viewRect becomes the inner area: a 120 by 22 item with insets of 2 on every side ends as
        // x 2, y 2, width 116, height 18.
        viewRect.setBounds(0, 0, width, height);
        viewRect.x += insets.left;
        viewRect.y += insets.top;
        viewRect.width -= insets.right + viewRect.x;
        viewRect.height -= insets.bottom + viewRect.y;
        Font oldFont = graphics.getFont();
        Font font = component.getFont();
        graphics.setFont(font);
        FontMetrics fontMetrics = graphics.getFontMetrics(font);
        FontMetrics accFontMetrics = graphics.getFontMetrics(this.acceleratorFont);
        KeyStroke accelerator = item.getAccelerator();
        // Accelerator text is the modifier names, the delimiter, then the key name, or the typed
        // character when the key code is 0. getPreferredMenuItemSize builds it the same way, so
        // size and painting agree. Without an accelerator it stays empty, which later skips
        // accelerator drawing.
        String acceleratorText = "";
        if (accelerator != null) {
            int modifiers = accelerator.getModifiers();
            if (modifiers > 0) {
                String modifiersText = KeyEvent.getKeyModifiersText(modifiers);
                acceleratorText = modifiersText + acceleratorDelimiter;
            }

            int keyCode = accelerator.getKeyCode();
            if (keyCode != 0) {
                acceleratorText = acceleratorText + KeyEvent.getKeyText(keyCode);
            } else {
                acceleratorText = acceleratorText + accelerator.getKeyChar();
            }
        }

        Container parent = this.menuItem.getParent();
        JComponent parentComponent = parent instanceof JComponent ? (JComponent) parent : null;
        // The icon column is used only when the parent carries PAINT_ICON_PART with any non-null
        // value.
        boolean paintIconPart = parentComponent != null && parentComponent.getClientProperty(PAINT_ICON_PART) != null;
        Icon icon = item.getIcon();
        Icon layoutCheckIcon = checkIcon;
        // With the icon column, something at least 20 pixels wide is always laid out: the wrapped
        // item icon, else the wrapped check icon, else an empty 20 by 16 placeholder. Only layout
        // sees these wrappers; painting uses the item's own icons.
        if (paintIconPart) {
            if (icon == null) {
                if (layoutCheckIcon == null) {
                    icon = new MinSizeIcon(icon);
                } else {
                    layoutCheckIcon = new MinSizeIcon(layoutCheckIcon);
                }
            } else {
                icon = new MinSizeIcon(icon);
            }
        }

        // The text gap is 0 when there is no text, so an icon-only item is not shifted; the
        // returned string is the item's text as passed in.
        String text = this.layoutMenuItem(fontMetrics, item.getText(), accFontMetrics, acceleratorText, icon, layoutCheckIcon, arrowIcon, item.getVerticalAlignment(), item.getHorizontalAlignment(), item.getVerticalTextPosition(), item.getHorizontalTextPosition(), viewRect, iconRect, textRect, acceleratorRect, checkIconRect, arrowIconRect, item.getText() == null ? 0 : defaultTextIconGap, defaultTextIconGap);
        this.paintBackground(graphics, item, background, paintIconPart);
        Color oldColor = graphics.getColor();
        if (checkIcon != null) {
            // The foreground color is set only while armed or while an open menu; the check icon
            // is skipped for menus placed directly in a menu bar.
            if (!model.isArmed() && (!(component instanceof JMenu) || !model.isSelected())) {
                graphics.setColor(oldColor);
            } else {
                graphics.setColor(foreground);
            }

            if (this.isNotTopLevelMenu()) {
                checkIcon.paintIcon(component, graphics, checkIconRect.x, checkIconRect.y);
            }

            graphics.setColor(oldColor);
        }

        // This tests the item's own icon, so the placeholder made for the icon column is never
        // painted. A disabled item uses its disabled icon, and a pressed, armed one its pressed
        // icon, falling back to the normal icon when none is set.
        if (item.getIcon() != null) {

            Icon paintedIcon;
            if (!model.isEnabled()) {
                paintedIcon = item.getDisabledIcon();
            } else if (model.isPressed() && model.isArmed()) {
                paintedIcon = item.getPressedIcon();
                if (paintedIcon == null) {
                    paintedIcon = item.getIcon();
                }
            } else {
                paintedIcon = item.getIcon();
            }

            if (paintedIcon != null) {
                paintedIcon.paintIcon(component, graphics, iconRect.x, iconRect.y);
            }
        }

        if (text != null) {
            // HTML text is rendered by the View that Swing keeps under the html client property,
            // drawn into textRect.
            View htmlView = (View) component.getClientProperty("html");
            if (htmlView != null) {
                htmlView.paint(graphics, textRect);
            } else {
                this.paintText(graphics, item, textRect, text);
            }
        }

        if (acceleratorText != null && !acceleratorText.equals("")) {
            // accOffset moves this accelerator left by its difference from the widest one recorded
            // on the parent: with a widest of 60 and this one at 40, it is drawn 20 pixels further
            // left, so every accelerator starts at the same x.
            int accOffset = 0;
            if (parentComponent != null) {
                Integer maxAccWidth = (Integer) parentComponent.getClientProperty(MAX_ACC_WIDTH);
                int accWidth = maxAccWidth != null ? maxAccWidth.intValue() : acceleratorRect.width;
                accOffset = accWidth - acceleratorRect.width;
            }

            graphics.setFont(this.acceleratorFont);
            if (!model.isEnabled()) {
                if (this.disabledForeground != null) {
                    graphics.setColor(this.disabledForeground);
                    BasicGraphicsUtils.drawString(graphics, acceleratorText, 0, acceleratorRect.x - accOffset, acceleratorRect.y + accFontMetrics.getAscent());
                } else {
                    // Without a disabled color the text is drawn twice, brighter in place and
                    // darker one pixel up and left, giving an engraved look.
                    graphics.setColor(item.getBackground().brighter());
                    BasicGraphicsUtils.drawString(graphics, acceleratorText, 0, acceleratorRect.x - accOffset, acceleratorRect.y + accFontMetrics.getAscent());
                    graphics.setColor(item.getBackground().darker());
                    BasicGraphicsUtils.drawString(graphics, acceleratorText, 0, acceleratorRect.x - accOffset - 1, acceleratorRect.y + accFontMetrics.getAscent() - 1);
                }
            } else {
                // The selection color is used while armed or while this is an open JMenu.
                if (!model.isArmed() && (!(component instanceof JMenu) || !model.isSelected())) {
                    graphics.setColor(this.acceleratorForeground);
                } else {
                    graphics.setColor(this.acceleratorSelectionForeground);
                }

                BasicGraphicsUtils.drawString(graphics, acceleratorText, 0, acceleratorRect.x - accOffset, acceleratorRect.y + accFontMetrics.getAscent());
            }
        }

        if (arrowIcon != null) {
            // The arrow color switches to foreground only when highlighted, and the arrow is drawn
            // only for items that are not top-level menus.
            if (model.isArmed() || component instanceof JMenu && model.isSelected()) {
                graphics.setColor(foreground);
            }

            if (this.isNotTopLevelMenu()) {
                arrowIcon.paintIcon(component, graphics, arrowIconRect.x, arrowIconRect.y);
            }
        }

        graphics.setColor(oldColor);
        graphics.setFont(oldFont);
    }

    /**
     * The width is the icon and text union widened to the widest text and accelerator among
     * siblings, plus check icon, arrow, gaps and insets. This item's own widths are recorded on
     * the parent for later items and for painting.
     */
    @Override
    protected Dimension getPreferredMenuItemSize(JComponent component, Icon checkIcon, Icon arrowIcon, int defaultTextIconGap) {
        JMenuItem item = (JMenuItem) component;
        Icon itemIcon = item.getIcon();
        Icon itemCheckIcon = checkIcon;
        String text = item.getText();
        KeyStroke accelerator = item.getAccelerator();
        String acceleratorText = "";
        if (accelerator != null) {
            int modifiers = accelerator.getModifiers();
            if (modifiers > 0) {
                String modifiersText = KeyEvent.getKeyModifiersText(modifiers);
                acceleratorText = modifiersText + acceleratorDelimiter;
            }

            int keyCode = accelerator.getKeyCode();
            if (keyCode != 0) {
                acceleratorText = acceleratorText + KeyEvent.getKeyText(keyCode);
            } else {
                acceleratorText = acceleratorText + accelerator.getKeyChar();
            }
        }

        FontMetrics fontMetrics = item.getFontMetrics(item.getFont());
        FontMetrics accFontMetrics = item.getFontMetrics(this.acceleratorFont);
        Container parent = this.menuItem.getParent();
        JComponent parentComponent = parent instanceof JComponent ? (JComponent) parent : null;
        boolean paintIconPart = parentComponent != null && parentComponent.getClientProperty(PAINT_ICON_PART) != null;
        Icon icon = itemIcon;
        Icon layoutCheckIcon = itemCheckIcon;
        if (paintIconPart) {
            if (icon == null) {
                if (layoutCheckIcon == null) {
                    icon = new MinSizeIcon(icon);
                } else {
                    layoutCheckIcon = new MinSizeIcon(layoutCheckIcon);
                }
            } else {
                icon = new MinSizeIcon(icon);
            }
        }

        // Reset here too, since painting may have left viewRect at a real item size; with
        // Short.MAX_VALUE bounds nothing is clipped while measuring.
        this.resetRects();
        this.layoutMenuItem(fontMetrics, text, accFontMetrics, acceleratorText, icon, layoutCheckIcon, arrowIcon, item.getVerticalAlignment(), item.getHorizontalAlignment(), item.getVerticalTextPosition(), item.getHorizontalTextPosition(), viewRect, iconRect, textRect, acceleratorRect, checkIconRect, arrowIconRect, text == null ? 0 : defaultTextIconGap, defaultTextIconGap);
        r.setBounds(textRect);
        // r now covers icon and text; computeUnion writes into r and returns it.
        r = SwingUtilities.computeUnion(iconRect.x, iconRect.y, iconRect.width, iconRect.height, r);
        // Width sharing applies to items in a parent component, except menus placed directly in a
        // menu bar.
        if (parentComponent != null && (!(this.menuItem instanceof JMenu) || !((JMenu) this.menuItem).isTopLevelMenu())) {
            Integer maxTextWidthProperty = (Integer) parentComponent.getClientProperty(MAX_TEXT_WIDTH);
            Integer maxAccWidthProperty = (Integer) parentComponent.getClientProperty(MAX_ACC_WIDTH);
            int maxTextWidth = maxTextWidthProperty != null ? maxTextWidthProperty.intValue() : 0;
            int maxAccWidth = maxAccWidthProperty != null ? maxAccWidthProperty.intValue() : 0;
            // Stored widths only ever grow. A narrower item takes the stored width, while a wider
            // or equal one stores its own, so the widest item sized so far sets the width of later
            // ones.
            if (r.width < maxTextWidth) {
                r.width = maxTextWidth;
            } else {
                parentComponent.putClientProperty(MAX_TEXT_WIDTH, new Integer(r.width));
            }

            if (acceleratorRect.width > maxAccWidth) {
                maxAccWidth = acceleratorRect.width;
                parentComponent.putClientProperty(MAX_ACC_WIDTH, new Integer(acceleratorRect.width));
            }

            // The recorded widest accelerator width is added even when this item has none, so
            // every row leaves the same room.
            r.width += maxAccWidth;
            r.width += defaultTextIconGap;
        }

        // The check column, the arrow and the two gaps around them are counted only where
        // layoutMenuItem places those icons.
        if (this.isNotTopLevelMenu()) {
            r.width += checkIconRect.width;
            r.width += defaultTextIconGap;
            r.width += defaultTextIconGap;
            r.width += arrowIconRect.width;
        }

        // One more gap on each side of the content.
        r.width += 2 * defaultTextIconGap;
        Insets insets = item.getInsets();
        if (insets != null) {
            r.width += insets.left + insets.right;
            r.height += insets.top + insets.bottom;
        }

        // Even sizes are bumped to odd: a width of 100 becomes 101, while 101 stays.
        if (r.width % 2 == 0) {
            ++r.width;
        }

        if (r.height % 2 == 0) {
            ++r.height;
        }

        return r.getSize();
    }

    /**
     * Lays out text and icon with layoutCompoundLabel inside viewR, then sizes the accelerator,
     * check and arrow rectangles. It places them horizontally by reading direction and centers
     * them vertically on the label. Results go into the passed rectangles.
     */
    private String layoutMenuItem(FontMetrics fontMetrics, String text, FontMetrics accFontMetrics, String acceleratorText, Icon icon, Icon checkIcon, Icon arrowIcon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR, Rectangle iconR, Rectangle textR, Rectangle acceleratorR, Rectangle checkIconR, Rectangle arrowIconR, int textIconGap, int menuItemGap) {
        // Without an item icon, a non-top-level item lays out its check icon in the icon slot so
        // the text starts after it; a top-level menu gets no icon at all.
        Icon layoutIcon = icon == null ? (this.isNotTopLevelMenu() ? checkIcon : null) : icon;
        SwingUtilities.layoutCompoundLabel(this.menuItem, fontMetrics, text, layoutIcon, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, textIconGap);
        if (acceleratorText != null && !acceleratorText.equals("")) {
            acceleratorR.width = SwingUtilities.computeStringWidth(accFontMetrics, acceleratorText);
            acceleratorR.height = accFontMetrics.getHeight();
        } else {
            acceleratorR.height = 0;
            acceleratorR.width = 0;
        }

        // For top-level menus the check and arrow sizes are left as resetRects set them, at zero.
        if (this.isNotTopLevelMenu()) {
            if (checkIcon != null) {
                checkIconR.width = checkIcon.getIconWidth();
                checkIconR.height = checkIcon.getIconHeight();
            } else {
                checkIconR.height = 0;
                checkIconR.width = 0;
            }

            if (arrowIcon != null) {
                arrowIconR.width = arrowIcon.getIconWidth();
                arrowIconR.height = arrowIcon.getIconHeight();
            } else {
                arrowIconR.height = 0;
                arrowIconR.width = 0;
            }
        }

        // The union is taken before the horizontal shifts below; only its y and height are used,
        // for vertical centering.
        Rectangle labelRect = iconR.union(textR);
        // Left to right, the check sits one gap from the left edge and icon and text move right by
        // the gap. The accelerator ends one gap before the arrow at the right edge. The check's
        // minus 2 is overwritten for non-top-level items.
        if (LAFDrawTools.isLeftToRight(this.menuItem)) {
            textR.x += menuItemGap;
            checkIconR.x -= 2;
            // Example: viewR x 2 and width 116, arrow 8, gap 4 and accelerator 40 give x = 2 + 116
            // - 8 - 4 - 40 = 66.
            acceleratorR.x = viewR.x + viewR.width - arrowIconR.width - menuItemGap - acceleratorR.width;
            if (this.isNotTopLevelMenu()) {
                checkIconR.x = viewR.x + menuItemGap;
                iconR.x += menuItemGap;
                arrowIconR.x = viewR.x + viewR.width - menuItemGap - arrowIconR.width;
            }
        } else {
            // Right to left mirrors this: the check goes at the right edge, text and icon move
            // left past the check column, and the accelerator sits just after the arrow at the
            // left edge.
            textR.x -= menuItemGap;
            iconR.x -= menuItemGap;
            acceleratorR.x = viewR.x + arrowIconR.width + menuItemGap;
            if (this.isNotTopLevelMenu()) {
                checkIconR.x = viewR.x + viewR.width - menuItemGap - checkIconR.width;
                textR.x -= menuItemGap + checkIconR.width;
                iconR.x -= menuItemGap + checkIconR.width;
                arrowIconR.x = viewR.x + menuItemGap;
            }
        }

        // Example: label y 2 and height 18 with an accelerator height of 14 give y = 2 + 9 - 7 =
        // 4; each half rounds down.
        acceleratorR.y = labelRect.y + labelRect.height / 2 - acceleratorR.height / 2;
        if (this.isNotTopLevelMenu()) {
            arrowIconR.y = labelRect.y + labelRect.height / 2 - arrowIconR.height / 2;
            checkIconR.y = labelRect.y + labelRect.height / 2 - checkIconR.height / 2;
        }

        return text;
    }

    /**
     * True for plain items and submenus; false only for a JMenu whose isTopLevelMenu is true, that
     * is, one placed directly in a menu bar.
     */
    private boolean isNotTopLevelMenu() {
        boolean notTopLevel = true;
        if (this.menuItem instanceof JMenu && ((JMenu) this.menuItem).isTopLevelMenu()) {
            notTopLevel = false;
        }

        return notTopLevel;
    }

    // Wraps an icon so that it occupies at least 20x16 pixels, keeping the icon column aligned.
    static class MinSizeIcon implements Icon {
        /**
         * The wrapped icon; when null this acts as a blank placeholder.
         */
        Icon icon;

        protected MinSizeIcon(Icon icon) {
            this.icon = icon;
        }

        @Override
        public int getIconHeight() {
            // Height is the wrapped icon's own height, or 16 only for a placeholder; only the
            // width is raised to at least 20.
            return this.icon == null ? 16 : this.icon.getIconHeight();
        }

        @Override
        public int getIconWidth() {
            return this.icon == null ? 20 : Math.max(20, this.icon.getIconWidth());
        }

        @Override
        public void paintIcon(Component component, Graphics graphics, int x, int y) {
            // A placeholder paints nothing.
            if (this.icon != null) {
                this.icon.paintIcon(component, graphics, x, y);
            }

        }
    }
}

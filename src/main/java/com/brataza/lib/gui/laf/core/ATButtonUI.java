/*
 * Paints and sizes buttons using one shared UI object and shared static layout rectangles.
 * Installation attaches hover tracking from ATLookAndFeel, stores the shared ATButtonPainter under
 * the Painter client property and registers the UI as a property listener; uninstall undoes these
 * in reverse. Painting fills the background through that painter, lays out text and icon, then
 * draws the pressed state, icon, text and focus. Text is shown upper-case unless it is HTML or has
 * Do.Not.Correct set, and preferred sizing applies the same rule.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.components.ATButtonPainter;
import com.brataza.lib.gui.laf.components.ATOverUI;
import com.brataza.lib.gui.laf.components.ATPainter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.text.View;

import sun.swing.SwingUtilities2;

public class ATButtonUI extends BasicButtonUI implements ATOverUI, PropertyChangeListener {
    /**
     * createUI returns this single instance for every button, so it holds no per-button state; the
     * rectangles below are likewise shared and overwritten by each layoutButtonText call.
     */
    private static final ATButtonUI INSTANCE = new ATButtonUI();
    /**
     * installUI puts whichever painter this holds at that moment onto the button.
     */
    public static ATButtonPainter buttonPainter = new ATButtonPainter();
    private static Rectangle viewRect = new Rectangle();
    private static Rectangle textRect = new Rectangle();
    private static Rectangle iconRect = new Rectangle();

    @Override
    public void installUI(JComponent component) {
        super.installUI(component);
        ATLookAndFeel.installOver(component, true);
        component.putClientProperty("Painter", buttonPainter);
        component.addPropertyChangeListener(this);
    }

    @Override
    public void uninstallUI(JComponent component) {
        component.removePropertyChangeListener(this);
        ATLookAndFeel.uninstallOver(component);
        super.uninstallUI(component);
    }

    @Override
    public void mouseOver(JComponent component, Point oldPoint, Point newPoint, boolean pressed) {
        // Null points count as outside. A repaint happens only when the pointer crosses the edge
        // of the visible area, for example when the old point is inside and the new point is null.
        boolean wasInside = oldPoint == null ? false : LAFDrawTools.containsInRect(oldPoint, component.getVisibleRect());
        boolean isInside = newPoint == null ? false : LAFDrawTools.containsInRect(newPoint, component.getVisibleRect());
        if (wasInside != isInside) {
            component.repaint();
        }

    }

    public static ComponentUI createUI(JComponent component) {
        return INSTANCE;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
    }

    @Override
    protected void paintButtonPressed(Graphics graphics, AbstractButton button) {
        // Only filled, opaque buttons get a pressed background: the installed painter when
        // present, otherwise a darker fill of the background color.
        if (button.isContentAreaFilled() && button.isOpaque()) {
            int width = button.getWidth();
            int height = button.getHeight();
            ATPainter painter = (ATPainter) button.getClientProperty("Painter");
            if (painter != null) {
                painter.paint(graphics, button.getBackground(), button, 0, 0, width, height);
            } else {
                graphics.setColor(button.getBackground().darker());
                LAFDrawTools.fillRect(graphics, 0, 0, width, height);
            }
        }

        super.paintButtonPressed(graphics, button);
    }

    @Override
    public Dimension getPreferredSize(JComponent component) {
        AbstractButton button = (AbstractButton) component;
        return getPreferredButtonSize(button, button.getIconTextGap());
    }

    /**
     * Returns null for a button holding child components. Otherwise it returns the icon and text
     * union plus insets, measured in an unbounded view so nothing is clipped; the text gap is 0
     * without text.
     */
    public static Dimension getPreferredButtonSize(AbstractButton button, int textIconGap) {
        if (button.getComponentCount() > 0) {
            return null;
        } else {
            Icon icon = button.getIcon();
            String text = button.getText();
            // Same upper-casing as layoutButtonText, so the measured width matches the text that
            // paint draws.
            if (text != null && button.getClientProperty("html") == null && button.getClientProperty("Do.Not.Correct") == null) {
                text = text.toUpperCase();
            }

            Font font = button.getFont();
            FontMetrics fontMetrics = button.getFontMetrics(font);
            Rectangle iconR = new Rectangle();
            Rectangle textR = new Rectangle();
            Rectangle viewR = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);
            SwingUtilities.layoutCompoundLabel(button, fontMetrics, text, icon, button.getVerticalAlignment(), button.getHorizontalAlignment(), button.getVerticalTextPosition(), button.getHorizontalTextPosition(), viewR, iconR, textR, text == null ? 0 : textIconGap);
            Rectangle bounds = iconR.union(textR);
            Insets insets = button.getInsets();
            bounds.width += insets.left + insets.right;
            bounds.height += insets.top + insets.bottom;
            return bounds.getSize();
        }
    }

    /**
     * The pressed background runs after the normal background and so draws over it; icon, text and
     * focus come last.
     */
    @Override
    public void paint(Graphics graphics, JComponent component) {
        AbstractButton button = (AbstractButton) component;
        if (button.isContentAreaFilled() && button.isOpaque()) {
            int width = component.getWidth();
            int height = component.getHeight();
            ATPainter painter = (ATPainter) component.getClientProperty("Painter");
            if (painter != null) {
                painter.paint(graphics, button.getBackground(), button, 0, 0, width, height);
            } else {
                graphics.setColor(component.getBackground());
                LAFDrawTools.fillRect(graphics, 0, 0, width, height);
            }
        }

        ButtonModel model = button.getModel();
        FontMetrics fontMetrics = SwingUtilities2.getFontMetrics(button, graphics);
        // layoutCompoundLabel may return shortened text when the button is too narrow, and that
        // shortened text is what gets drawn.
        String text = layoutButtonText(button, fontMetrics, button.getWidth(), button.getHeight());
        // Resets the shift used by paintText, so text is not offset unless something sets it after
        // this point.
        this.clearTextShiftOffset();
        if (model.isArmed() && model.isPressed()) {
            this.paintButtonPressed(graphics, button);
        }

        if (button.getIcon() != null) {
            this.paintIcon(graphics, component, iconRect);
        }

        if (text != null && !text.equals("")) {
            View htmlView = (View) component.getClientProperty("html");
            if (htmlView != null) {
                htmlView.paint(graphics, textRect);
            } else {
                this.paintText(graphics, button, textRect, text);
            }
        }

        if (button.isFocusPainted() && button.hasFocus()) {
            this.paintFocus(graphics, button, viewRect, textRect, iconRect);
        }

    }

    /**
     * Sets viewRect to the area inside the insets and zeroes the text and icon rectangles before
     * laying out. For example, an 80 by 24 button with insets of 4 left and right and 2 top and
     * bottom gets a view of x 4, y 2, width 72, height 20.
     */
    private String layoutButtonText(AbstractButton button, FontMetrics fontMetrics, int width, int height) {
        Insets insets = button.getInsets();
        viewRect.x = insets.left;
        viewRect.y = insets.top;
        viewRect.width = width - (insets.right + viewRect.x);
        viewRect.height = height - (insets.bottom + viewRect.y);
        textRect.x = textRect.y = textRect.width = textRect.height = 0;
        iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;
        String text = button.getText();
        if (text != null && button.getClientProperty("html") == null && button.getClientProperty("Do.Not.Correct") == null) {
            text = text.toUpperCase();
        }

        return SwingUtilities.layoutCompoundLabel(button, fontMetrics, text, button.getIcon(), button.getVerticalAlignment(), button.getHorizontalAlignment(), button.getVerticalTextPosition(), button.getHorizontalTextPosition(), viewRect, iconRect, textRect, text == null ? 0 : button.getIconTextGap());
    }

    @Override
    protected void paintText(Graphics graphics, JComponent component, Rectangle rectangle, String text) {
        AbstractButton button = (AbstractButton) component;
        ButtonModel model = button.getModel();
        FontMetrics fontMetrics = SwingUtilities2.getFontMetrics(component, graphics);
        int mnemonicIndex = button.getDisplayedMnemonicIndex();
        // Enabled text uses the foreground color and underlines the displayed mnemonic character.
        // Disabled text uses the parent's darkened background and is drawn one pixel up and left.
        if (model.isEnabled()) {
            graphics.setColor(button.getForeground());
            SwingUtilities2.drawStringUnderlineCharAt(component, graphics, text, mnemonicIndex, rectangle.x + this.getTextShiftOffset(), rectangle.y + fontMetrics.getAscent() + this.getTextShiftOffset());
        } else {
            graphics.setColor(button.getParent().getBackground().darker());
            SwingUtilities2.drawStringUnderlineCharAt(component, graphics, text, mnemonicIndex, rectangle.x - 1, rectangle.y + fontMetrics.getAscent() - 1);
        }

    }
}

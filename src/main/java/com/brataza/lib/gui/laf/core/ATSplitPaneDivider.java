/*
 * Paints a split pane divider as a three-pixel striped band near its leading edge plus a centered
 * grip, with colors read from UIManager on every paint. The stripe and grip run vertically for
 * HORIZONTAL_SPLIT and horizontally otherwise. The grip is gripLength long and centered, or
 * stretched over the whole divider when the divider is too short.
 */
package com.brataza.lib.gui.laf.core;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ATSplitPaneDivider extends BasicSplitPaneDivider {
    /**
     * Length in pixels of the grip along the divider; used only when the divider exceeds it by
     * more than two pixels.
     */
    int gripLength = 40;

    public ATSplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);
    }

    public void paint(Graphics g) {

        Color bgStart = UIManager.getColor("Divider.bgStart");
        Color bgEnd = UIManager.getColor("Divider.bgEnd");
        Color gripBorder = UIManager.getColor("Divider.gripBorder");



        g.setColor(bgStart);
        if (super.orientation == JSplitPane.HORIZONTAL_SPLIT) {
            int midX = getWidth() / 2;

            //calculate the start location of the grip
            int startY;
            // With height 100 and gripLength 40, startY is 30 and endY 70; at height 42 or less,
            // startY is 0 and the grip spans the full height.
            if (getHeight() > gripLength + 2) {
                startY = (getHeight() - gripLength) / 2;
            } else {
                startY = 0;
            }

            //calculate the end location of the grip
            int endY;
            if (startY == 0) {
                endY = getHeight();
            } else {
                endY = startY + gripLength;
            }

            g.drawLine(2, 0, 2, getHeight());
            g.drawLine(4, 0, 4, getHeight());
            g.setColor(bgEnd);
            g.drawLine(3, 0, 3, getHeight());

            g.setColor(UIManager.getColor("Primary.Inactive.border.color"));
            g.drawLine(midX, startY, midX, endY);
            g.setColor(gripBorder);
            // A startY of 0 makes the outline start at -1 and match the divider's height.
            g.drawRect(midX - 1, startY - 1, 2, startY == 0 ? getHeight() : gripLength + 1);
        } else {

            //calculate the start location of the grip
            int startX;
            // Same centering rule as the vertical grip, measured along the width.
            if (getWidth() > gripLength + 2) {
                startX = (getWidth() - gripLength) / 2;
            } else {
                startX = 0;
            }

            //calculate the end location of the grip
            int endX;
            if (startX == 0) {
                endX = getWidth();
            } else {
                endX = startX + gripLength;
            }

            int midY = getHeight() / 2;

            g.drawLine(0, 2, getWidth(), 2);
            g.drawLine(0, 4, getWidth(), 4);
            g.setColor(bgEnd);
            g.drawLine(0, 3, getWidth(), 3);

            g.setColor(UIManager.getColor("Primary.Inactive.border.color"));
            g.drawLine(startX, midY, endX, midY);
            g.setColor(Color.white);
            g.drawRect(startX - 1, midY - 1, startX == 0 ? getWidth() : gripLength + 1, 2);
        }
    }

}

/*
 * Borderless button showing the given icon, kept out of focus traversal, with its enabled state
 * copied once from the owning component when built.
 */
package com.brataza.lib.gui.laf.core;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class ATArrowButton extends JButton {
    protected JComponent component;

    public ATArrowButton(Icon icon, JComponent component) {
        this.component = component;
        this.setIcon(icon);
        this.setEnabled(this.component.isEnabled());
        this.setBorder(null);
    }

    @Override
    public boolean isFocusTraversable() {
        return false;
    }
}

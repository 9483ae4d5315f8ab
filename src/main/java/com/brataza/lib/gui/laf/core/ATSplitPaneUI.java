package com.brataza.lib.gui.laf.core;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Look-and-feel delegate whose only change from BasicSplitPaneUI is the custom divider.
 */
public class ATSplitPaneUI extends BasicSplitPaneUI {
    /**
     * Creates a new UI delegate for the specified component.
     *
     * @param c a {@link JComponent}
     * @return a {@link ComponentUI} object that can paint c
     */
    public static ComponentUI createUI(JComponent c) {
        // A new instance for every split pane, because each UI holds its own divider and pane
        // state.
        return new ATSplitPaneUI();
    }


        /**
         * Creates the default divider.
         * @return the divider painting the grip
         */
        public BasicSplitPaneDivider createDefaultDivider() {
            return new ATSplitPaneDivider(this);
        }
}

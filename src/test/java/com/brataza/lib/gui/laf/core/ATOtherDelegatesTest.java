/*
 * Checks the look and feel's other delegates: the split pane divider's stripes and grip in both
 * orientations, that option pane areas let their background show through, and that a label, editor
 * pane, panel and desktop with an internal frame each paint their expected colour. setUp calls
 * install before each test, and each test works on the event thread. divider builds a split pane
 * and confirms that its divider is the look and feel's own class.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.contains;
import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.paint;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATOtherDelegatesTest {

	@BeforeEach
	void setUp() throws Exception {
		install();
	}

	/**
	 * Creates a split pane with the given orientation, takes its divider from the basic UI, and
	 * fails the test unless that divider is an ATSplitPaneDivider.
	 */
	private static BasicSplitPaneDivider divider(int orientation) {
		BasicSplitPaneDivider divider = ((BasicSplitPaneUI) new JSplitPane(orientation).getUI()).getDivider();
		assertTrue(divider instanceof ATSplitPaneDivider);
		return divider;
	}

	@Test
	void splitPaneDividerPaintsStripesAndGripInBothOrientations() throws Exception {
		onEdt(() -> {
			Color start = UIManager.getColor("Divider.bgStart");
			Color end = UIManager.getColor("Divider.bgEnd");
			Color grip = UIManager.getColor("Primary.Inactive.border.color");
			BufferedImage horizontal = paint(divider(JSplitPane.HORIZONTAL_SPLIT), 8, 100);
			// Across the divider's thickness the stripes alternate one pixel at a time: x 2 start,
			// x 3 end, x 4 start.
			assertEquals(start, pixel(horizontal, 2, 10));
			assertEquals(end, pixel(horizontal, 3, 10));
			assertEquals(start, pixel(horizontal, 4, 10));
			// In the middle of the 100-pixel length, the grip colour covers the stripes. At 29 the
			// horizontal divider shows the grip border, while the vertical one shows white.
			assertEquals(grip, pixel(horizontal, 4, 50));
			assertEquals(UIManager.getColor("Divider.gripBorder"), pixel(horizontal, 4, 29));

			BufferedImage vertical = paint(divider(JSplitPane.VERTICAL_SPLIT), 100, 8);
			assertEquals(start, pixel(vertical, 10, 2));
			assertEquals(end, pixel(vertical, 10, 3));
			assertEquals(grip, pixel(vertical, 50, 4));
			assertEquals(Color.white, pixel(vertical, 29, 4));
		});
	}

	/**
	 * Walks every descendant depth first and fails on the first opaque JPanel, naming it in the
	 * message.
	 */
	private static void assertNoOpaquePanel(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JPanel) {
				assertFalse(((JPanel) child).isOpaque(), child.getName());
			}
			if (child instanceof Container) {
				assertNoOpaquePanel((Container) child);
			}
		}
	}

	@Test
	void optionPaneAreasAreSeeThrough() throws Exception {
		onEdt(() -> {
			JOptionPane pane = new JOptionPane(new Object[] { "message", new JPanel() });
			assertNoOpaquePanel(pane);
			pane.setBackground(Color.orange);
			// The orange set on the pane must appear at its centre, so no child covers it with its
			// own fill.
			assertEquals(Color.orange, pixel(paint(pane, 300, 120), 150, 60));
		});
	}

	@Test
	void otherComponentsRender() throws Exception {
		onEdt(() -> {
			JDesktopPane desktop = new JDesktopPane();
			JInternalFrame internal = new JInternalFrame("Frame", true, true, true, true);
			internal.add(new JList<>(new String[] { "a", "b" }));
			internal.setBounds(10, 10, 150, 100);
			internal.setVisible(true);
			desktop.add(internal);
			JPanel panel = new JPanel();
			panel.setBackground(Color.red);
			// Each component must show red somewhere once its foreground is red, and the panel's
			// background is red as well. The desktop is instead checked for the inactive internal
			// frame title colour.
			JComponent[] components = { new JLabel("Label"), new JEditorPane("text/plain", "Editor"), panel, desktop };
			for (JComponent component : components) {
				component.setForeground(Color.red);
				BufferedImage image = paint(component, 200, 150);
				assertTrue(contains(image, component instanceof JDesktopPane
						? UIManager.getColor("InternalFrame.inactiveTitleBackground") : Color.red), component.getClass()
								.getName());
			}
			// Iconifying the frame places its desktop icon directly in the desktop.
			internal.setIcon(true);
			assertTrue(internal.getDesktopIcon().getParent() == desktop);
		});
	}
}

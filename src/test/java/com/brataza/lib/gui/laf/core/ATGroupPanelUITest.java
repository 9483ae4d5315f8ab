/*
 * Tests ATGroupPanelUI through a GroupPanel that sits at the top of a packed frame and holds
 * 150x60 of content. The header is the font height plus 2, or the icon height plus 2, and the top
 * inset adds one pixel above it. Clicking the header opens and closes the panel only when the more
 * button is active. The hover state is kept in a client property whose key is the panel itself.
 * Animated panels change height over several frames and ignore clicks until the last frame. The
 * tests also cover see-through animation, the border colour and the engraved name of a disabled
 * panel.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.call;
import static com.brataza.lib.gui.laf.LafTestSupport.contains;
import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.mouse;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.paint;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static com.brataza.lib.gui.laf.LafTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brataza.lib.gui.laf.base.LAFElements;
import com.extensions.gui.components.GroupPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATGroupPanelUITest {
	private JFrame frame;
	private GroupPanel panel;
	private int header;

	@BeforeEach
	void setUp() throws Exception {
		install();
		onEdt(() -> {
			panel = new GroupPanel("Group");
			JPanel content = new JPanel();
			content.setPreferredSize(new Dimension(150, 60));
			panel.add(content);
			frame = new JFrame();
			frame.add(panel, BorderLayout.NORTH);
			frame.pack();
			// Header height is the font height plus 2, which the later inset checks build on.
			header = panel.getFontMetrics(panel.getFont()).getHeight() + 2;
		});
	}

	@AfterEach
	void tearDown() throws Exception {
		// Disposes the frame after each test, so windows do not pile up across tests.
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	private void clickHeader() {
		mouse(panel, MouseEvent.MOUSE_PRESSED, 3, 3);
		mouse(panel, MouseEvent.MOUSE_RELEASED, 3, 3);
	}

	@Test
	void headerMoreButtonHoverAndBorderColour() throws Exception {
		onEdt(() -> {
			// The top inset is one border pixel plus the header.
			assertEquals(1 + header, panel.getInsets().top);
			panel.setIcon(new ImageIcon(new BufferedImage(8, 40, BufferedImage.TYPE_INT_ARGB)));
			// A 40-pixel icon makes the header 42 high.
			assertEquals(1 + 42, panel.getInsets().top, "the header holds the icon");
			panel.setIcon(null);
			clickHeader();
			assertTrue(panel.isOpen(), "no more button, no toggle");

			panel.setMoreButtonActive(true);
			// Hovering the header at (3, 3) sets the flag. Moving below the header, to header + 5,
			// or leaving the panel clears it.
			mouse(panel, MouseEvent.MOUSE_MOVED, 3, 3);
			assertNotNull(panel.getClientProperty(panel), "hovered");
			mouse(panel, MouseEvent.MOUSE_MOVED, 3, header + 5);
			assertNull(panel.getClientProperty(panel));
			mouse(panel, MouseEvent.MOUSE_MOVED, 3, 3);
			mouse(panel, MouseEvent.MOUSE_EXITED, 3, 3);
			assertNull(panel.getClientProperty(panel));

			clickHeader();
			assertFalse(panel.isOpen(), "closed at once");
			// A closed panel's preferred height is just its top inset, which is 2 + header.
			assertEquals(2 + header, panel.getInsets().top, "a closed header is one pixel taller");
			assertEquals(panel.getInsets().top, panel.getPreferredSize().height);
			clickHeader();
			assertTrue(panel.isOpen());
			// Once reopened, the preferred size is back to getRealPreferredSize.
			assertEquals(panel.getRealPreferredSize(), panel.getPreferredSize());

			panel.setSize(200, 90);
			BufferedImage image = paint(panel, 200, 90);
			// Column 0 at row 60 is the left border line, below the header.
			assertEquals(LAFElements.PrimaryActiveBorderColor.get(), pixel(image, 0, 60));
			panel.setBorderColor(Color.red);
			assertEquals(Color.red, pixel(paint(panel, 200, 90), 0, 60));
		});
	}

	@Test
	void animatedPanelClosesAndOpensOverFramesIgnoringTogglesMeanwhile() throws Exception {
		// The second click comes while the close animation is running, so it is ignored and the
		// panel is still open.
		int open = call(() -> {
			panel.setMoreButtonActive(true);
			panel.setAnimated(true);
			clickHeader();
			clickHeader();
			assertTrue(panel.isOpen(), "stays open until the last frame");
			return panel.getRealPreferredSize().height;
		});
		// Keeps, in an array the lambda can change, the smallest preferred height seen while the
		// panel still reports open. This shows the height shrinking before the close completes.
		int[] seen = new int[] { open };
		waitFor(() -> {
			if (panel.isOpen()) {
				seen[0] = Math.min(seen[0], panel.getPreferredSize().height);
			}
			return !panel.isOpen();
		});
		assertTrue(seen[0] < open, "the height shrank while closing");
		// After closing, only the header and its insets remain.
		onEdt(() -> assertEquals(panel.getInsets().top, panel.getPreferredSize().height));

		onEdt(this::clickHeader);
		waitFor(panel::isOpen);
		onEdt(() -> {
			assertEquals(panel.getRealPreferredSize(), panel.getPreferredSize());
			// After the open animation the sizes match the real ones again and the panel ends
			// opaque.
			assertTrue(panel.isOpaque());
		});
	}

	@Test
	void seeThroughPanelAnimatesOverItsParentsBackground() throws Exception {
		onEdt(() -> {
			// A red content pane behind a panel that is not opaque shows whether the animation
			// frame lets the parent show through.
			frame.getContentPane().setBackground(Color.red);
			panel.setOpaque(false);
			panel.setMoreButtonActive(true);
			panel.setAnimated(true);
			clickHeader();
			// the first frame of the closing draws the whole snapshot, here the gap above the content
			assertEquals(Color.red, pixel(paint(panel, panel.getWidth(), panel.getHeight()), 2, header + 4));
		});
		// Waits for the close to finish before tearDown disposes the frame.
		waitFor(() -> !panel.isOpen());
	}

	@Test
	void disabledPanelDrawsEngravedName() throws Exception {
		onEdt(() -> {
			Color background = panel.getBackground();
			// The background's darker() colour appears only once the panel is disabled, and the
			// border changes to PrimaryInactiveBorderColor.
			assertFalse(contains(paint(panel, 200, 90), background.darker()));
			panel.setEnabled(false);
			BufferedImage image = paint(panel, 200, 90);
			assertTrue(contains(image, background.darker()));
			assertEquals(LAFElements.PrimaryInactiveBorderColor.get(), pixel(image, 0, 60));
		});
	}
}

/*
 * Tests ATComboBoxUI for painting, hover repaint, editable mode, display and minimum sizes, and
 * the popup. Painting puts the border colour at the left edge, and changing the selection changes
 * the left side of the render. The arrow button is a flat-painted JButton. In editable mode an
 * ATComboBoxEditor.CoreInternalTextField sits inside the box and commits text on Enter. The popup
 * opens one pixel up over the box's bottom edge, takes the wider of the list and the box, and
 * selects on mouse release. ITEMS has one long entry, so that entry sets both the display width
 * and the width of the popup list.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.call;
import static com.brataza.lib.gui.laf.LafTestSupport.focus;
import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.key;
import static com.brataza.lib.gui.laf.LafTestSupport.mouse;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.paint;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.components.ATFlatPainter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATComboBoxUITest {
	private static final String[] ITEMS = { "One", "Two", "A much longer item than the others" };

	@BeforeEach
	void setUp() throws Exception {
		install();
	}

	@Test
	void comboPaintsValueEditsAndRepaintsOnHover() throws Exception {
		onEdt(() -> {
			AtomicInteger repaints = new AtomicInteger();
			JComboBox<String> box = new JComboBox<>(ITEMS) {
				@Override
				public void repaint() {
					repaints.incrementAndGet();
				}
			};
			BufferedImage one = paint(box, 120, 22);
			// Column 0 at row 10 is the left border, drawn in PrimaryActiveBorderColor.
			assertEquals(LAFElements.PrimaryActiveBorderColor.get(), pixel(one, 0, 10));
			box.setSelectedIndex(1);
			// Compares the left 60 columns before and after the selection changes. Only the
			// painted value can make them differ.
			assertFalse(java.util.Arrays.equals(one.getRGB(0, 0, 60, 22, null, 0, 60),
					paint(box, 120, 22).getRGB(0, 0, 60, 22, null, 0, 60)), "the value is painted");
			// Takes child 0 of the box to be the arrow button, so the check depends on the order
			// of the children.
			Component arrow = box.getComponent(0);
			assertTrue(((javax.swing.JButton) arrow).getClientProperty("Painter") instanceof ATFlatPainter);

			// Clears repaints from construction and painting. Entering and leaving must each add
			// exactly one repaint.
			repaints.set(0);
			mouse(box, MouseEvent.MOUSE_ENTERED, 10, 10);
			assertEquals(1, repaints.get());
			mouse(box, MouseEvent.MOUSE_EXITED, 10, 10);
			assertEquals(2, repaints.get());

			box.setEditable(true);
			JTextField editor = (JTextField) box.getEditor().getEditorComponent();
			assertTrue(editor instanceof ATComboBoxEditor.CoreInternalTextField);
			assertEquals(box, editor.getParent());
			assertTrue(editor.isFocusable());
			assertEquals("Two", editor.getText());
			editor.setText("typed");
			// Focus is given to the editor before Enter is sent. Enter then makes the typed text
			// the selected item.
			focus(editor, FocusEvent.FOCUS_GAINED);
			key(editor, KeyEvent.VK_ENTER);
			assertEquals("typed", box.getSelectedItem(), "Enter in the editor selects the typed text");
			// After updateUI an editable box must still be the parent of its editor.
			box.updateUI();
			assertEquals(box, box.getEditor().getEditorComponent().getParent(), "an editable box keeps its editor");
		});
	}

	@Test
	void displayAndMinimumSizeRules() throws Exception {
		onEdt(() -> {
			JComboBox<String> box = new JComboBox<>(ITEMS);
			ATComboBoxUI ui = (ATComboBoxUI) box.getUI();
			// Measures the longest item with the box's own renderer and font. The display width is
			// that preferred width plus 12.
			Component widest = box.getRenderer().getListCellRendererComponent(new JList<>(), ITEMS[2], -1, false, false);
			widest.setFont(box.getFont());
			Dimension display = ui.getDisplaySize();
			assertEquals(widest.getPreferredSize().width + 12, display.width);
			assertTrue(display.height >= 20);

			JComboBox<String> editable = new JComboBox<>(ITEMS);
			editable.setEditable(true);
			AtomicInteger editableChanges = new AtomicInteger();
			// The listener sits on the non-editable box. Reading its minimum size must not switch
			// the editable flag, even for a moment.
			box.addPropertyChangeListener("editable", e -> editableChanges.incrementAndGet());
			assertEquals(editable.getMinimumSize(), box.getMinimumSize());
			assertEquals(0, editableChanges.get(), "measuring leaves the editable flag alone");
			assertFalse(box.isEditable());
			assertTrue(editable.isEditable());

			// An editable box with no items still reports a display width of at least 100.
			JComboBox<String> empty = new JComboBox<>();
			empty.setEditable(true);
			assertTrue(((ATComboBoxUI) empty.getUI()).getDisplaySize().width >= 100);
		});
	}

	@Test
	void popupOpensBelowAtListWidthAndSelectsOnRelease() throws Exception {
		// The frame is real and visible, so that screen locations can be compared. The narrow box
		// is fixed at 60 pixels, which is less than the width of its longest item.
		JFrame frame = call(() -> {
			JFrame f = new JFrame();
			f.setLayout(new FlowLayout());
			JComboBox<String> narrow = new JComboBox<>(ITEMS);
			narrow.setPreferredSize(new Dimension(60, 22));
			f.add(narrow);
			f.add(new JComboBox<>(new String[] { "a", "b" }));
			f.setSize(400, 200);
			f.setVisible(true);
			return f;
		});
		try {
			onEdt(() -> {
				JComboBox<?> narrow = (JComboBox<?>) frame.getContentPane().getComponent(0);
				narrow.setPopupVisible(true);
				// The popup is read as accessible child 0 of the box.
				ATComboBoxUI.ATComboPopup popup = (ATComboBoxUI.ATComboPopup) narrow.getAccessibleContext()
						.getAccessibleChild(0);
				assertTrue(popup.isVisible());
				int insets = popup.getInsets().left + popup.getInsets().right;
				// the scroller takes the width computed for the popup
				assertEquals(popup.getList().getPreferredSize().width + insets, popup.getComponent(0).getWidth());
				// The popup's top is one pixel above the box's bottom edge, so the two borders
				// overlap.
				assertEquals(narrow.getLocationOnScreen().y + narrow.getHeight() - 1, popup.getLocationOnScreen().y);

				JList<?> list = popup.getList();
				// Release commits the list's selected index, 2, not the row under the pointer, and
				// then closes the popup.
				list.setSelectedIndex(2);
				mouse(list, MouseEvent.MOUSE_RELEASED, 2, 2);
				assertEquals(2, narrow.getSelectedIndex());
				assertFalse(narrow.isPopupVisible());

				JComboBox<?> wide = (JComboBox<?>) frame.getContentPane().getComponent(1);
				// At 150 pixels the box is wider than its two short items, so the scroller takes
				// the box width minus the insets measured on the first popup.
				wide.setSize(150, wide.getHeight());
				wide.setPopupVisible(true);
				ATComboBoxUI.ATComboPopup widePopup = (ATComboBoxUI.ATComboPopup) wide.getAccessibleContext()
						.getAccessibleChild(0);
				assertEquals(150 - insets, widePopup.getComponent(0).getWidth());
				assertNotEquals(popup, widePopup);
				wide.setPopupVisible(false);
			});
		} finally {
			// Disposes the frame in finally, so a failed check does not leave the window open.
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}

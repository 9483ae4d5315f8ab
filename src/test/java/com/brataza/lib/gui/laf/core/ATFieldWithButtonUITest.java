/*
 * Tests the UI delegates for FieldWithButton and FieldWithButtons. Each button gets an
 * ATFlatPainter and the fieldWithEditBorder border, and the single button is laid out as a square
 * to the right of the editor. Pixel (0, 10) of a button is its left edge. That edge takes the
 * focus colour, a 50 mix of PrimaryActiveSelectedColor and PrimaryActiveBorderColor, when the
 * editor has focus. The button repaints when the editor gains or loses focus, and after setEditor
 * only the new editor is followed. With several buttons, the edge is drawn only on a button whose
 * client property "LEFT" is true.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.focus;
import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static com.brataza.lib.gui.laf.LafTestSupport.paint;
import static com.brataza.lib.gui.laf.LafTestSupport.pixel;
import static com.brataza.lib.gui.laf.LafTestSupport.repaintedBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.components.ATButtonBorder;
import com.brataza.lib.gui.laf.components.ATFlatPainter;
import com.extensions.gui.components.FieldWithButton;
import com.extensions.gui.components.FieldWithButtons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ATFieldWithButtonUITest {

	@BeforeEach
	void setUp() throws Exception {
		install();
	}

	/**
	 * A field that always reports focus, so the focus edge can be painted without a window.
	 */
	private static JTextField focusedField() {
		return new JTextField(10) {
			@Override
			public boolean hasFocus() {
				return true;
			}
		};
	}

	private static Color focusEdge() {
		return LAFDrawTools.mixColors(LAFElements.PrimaryActiveSelectedColor.get(),
				LAFElements.PrimaryActiveBorderColor.get(), 50);
	}

	@Test
	void fieldWithButtonLaysOutEditorAndSquareButton() throws Exception {
		onEdt(() -> {
			JTextField editor = new JTextField(10);
			JButton button = new JButton("...");
			FieldWithButton field = new FieldWithButton(editor, button);
			assertTrue(button.getClientProperty("Painter") instanceof ATFlatPainter);
			assertSame(ATButtonBorder.fieldWithEditBorder, button.getBorder());

			Dimension editorSize = editor.getPreferredSize();
			// The button is a square as tall as the editor. An editor of 100x20 therefore gives a
			// field of 120x20. The minimum size follows the same rule.
			assertEquals(new Dimension(editorSize.width + editorSize.height, editorSize.height),
					field.getPreferredSize());
			Dimension editorMinimum = editor.getMinimumSize();
			assertEquals(new Dimension(editorMinimum.width + editorMinimum.height, editorMinimum.height),
					field.getMinimumSize());
			assertEquals(Integer.MAX_VALUE, field.getMaximumSize().width, "the field's unbounded width stays unbounded");
			field.setSize(120, 20);
			field.doLayout();
			// The editor is 101 wide and the button starts at 100, so they overlap by one pixel
			// and share one edge line.
			assertEquals(new Rectangle(0, 0, 101, 20), editor.getBounds());
			assertEquals(new Rectangle(100, 0, 20, 20), button.getBounds());
			button.setVisible(false);
			field.doLayout();
			// With the button hidden, the editor takes the whole width.
			assertEquals(new Rectangle(0, 0, 120, 20), editor.getBounds());

			JButton other = new JButton("x");
			// A button set later is styled in the same way as one passed to the constructor.
			field.setButton(other);
			assertSame(ATButtonBorder.fieldWithEditBorder, other.getBorder());
			assertNotEquals(focusEdge(), pixel(paint(other, 20, 20), 0, 10));
			// Focus changes on the editor must repaint the button, so its edge follows the focus.
			assertTrue(repaintedBy(() -> focus(editor, FocusEvent.FOCUS_GAINED)).contains(other), "the edge follows the focus");
			assertTrue(repaintedBy(() -> focus(editor, FocusEvent.FOCUS_LOST)).contains(other));
			// After the swap, the new editor's focus shows on the edge. Focus events from the old
			// editor no longer repaint the button.
			field.setEditor(focusedField());
			assertEquals(focusEdge(), pixel(paint(other, 20, 20), 0, 10), "focus edge beside the focused editor");
			assertFalse(repaintedBy(() -> focus(editor, FocusEvent.FOCUS_GAINED)).contains(other), "the old editor is not heard");
		});
	}

	@Test
	void fieldWithButtonsStylesEveryButtonAndOnlyTheMarkedOneDrawsTheFocusEdge() throws Exception {
		onEdt(() -> {
			JButton first = new JButton("a");
			JButton second = new JButton("b");
			// Building the field is enough to style both buttons, so the object itself is not
			// kept.
			new FieldWithButtons(focusedField(), first, second);
			for (JButton button : new JButton[] { first, second }) {
				assertSame(ATButtonBorder.fieldWithEditBorder, button.getBorder());
				assertTrue(button.getClientProperty("Painter") instanceof ATFlatPainter);
			}
			assertNotEquals(focusEdge(), pixel(paint(second, 20, 20), 0, 10), "a button not marked LEFT");
			// Marking the button with "LEFT" is what turns on the focus edge next to the focused
			// editor.
			second.putClientProperty("LEFT", Boolean.TRUE);
			assertEquals(focusEdge(), pixel(paint(second, 20, 20), 0, 10));
		});
	}
}

/*
 * Tests ATLookAndFeel as a whole. With it installed, each Swing component and each custom
 * component must get its own AT delegate class, and a list of defaults keys must be filled.
 * LAFElements colours come from the active colour set, not from later UIManager puts. An
 * ATLookAndFeelColorsSet built from a theme XML element sets a field for each "ATLookAndFeel.NAME"
 * entry that names an existing field and has a valid colour, and puts other names into UIManager.
 * Disabled icons are greyed and drawn partly transparent. After each test the theme key is cleared
 * and install runs again, because the tests replace the look and feel.
 */
package com.brataza.lib.gui.laf.core;

import static com.brataza.lib.gui.laf.LafTestSupport.install;
import static com.brataza.lib.gui.laf.LafTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.base.LAFRepository;
import com.extensions.gui.components.FieldWithButton;
import com.extensions.gui.components.FieldWithButtons;
import com.extensions.gui.components.GroupPanel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class ATLookAndFeelTest {

	@AfterEach
	void reinstall() throws Exception {
		UIManager.put("Theme.test.color", null);
		install();
	}

	@Test
	void installServesEveryComponentAndFillsTheSlots() throws Exception {
		onEdt(() -> {
			UIManager.setLookAndFeel(ATLookAndFeel.class.getName());
			// Each pair is a component and the delegate class expected for it. The component's
			// class name is used as the failure message.
			Object[][] served = { { new JButton(), ATButtonUI.class }, { new JToggleButton(), ATButtonUI.class },
					{ new JCheckBox(), ATCheckBoxUI.class }, { new JCheckBoxMenuItem(), ATCheckBoxMenuItemUI.class },
					{ new JColorChooser(), ATColorChooserUI.class }, { new JComboBox<>(), ATComboBoxUI.class },
					{ new JInternalFrame().getDesktopIcon(), ATDesktopIconUI.class },
					{ new JDesktopPane(), ATDesktopPaneUI.class }, { new JEditorPane(), ATEditorPaneUI.class },
					{ new JInternalFrame(), ATInternalFrameUI.class }, { new JLabel(), ATLabelUI.class },
					{ new JList<>(), ATListUI.class }, { new JMenuBar(), ATMenuBarUI.class },
					{ new JMenuItem(), ATMenuItemUI.class }, { new JOptionPane(), ATOptionPaneUI.class },
					{ new JPanel(), ATPanelUI.class }, { new JPopupMenu(), ATPopupMenuUI.class },
					{ new JPopupMenu.Separator(), ATPopupMenuSeparatorUI.class },
					{ new JSplitPane(), ATSplitPaneUI.class }, { new GroupPanel("g"), ATGroupPanelUI.class },
					{ new FieldWithButton(new JTextField(), new JButton()), ATFieldWithButtonUI.class },
					{ new FieldWithButtons(new JTextField(), new JButton()), ATFieldWithButtonsUI.class } };
			for (Object[] pair : served) {
				assertEquals(pair[1], UIManager.getUI((JComponent) pair[0]).getClass(), pair[0].getClass().getName());
			}
			// Every one of these defaults keys must have a value after the look and feel is
			// installed.
			String[] keys = { "Primary.Active.border.color", "Primary.Inactive.border.color", "Primary.Elements.color",
					"Primary.Active.Selected.color", "Secondary.Active.color", "Divider.color", "Divider.bgStart",
					"Divider.bgEnd", "Divider.gripBorder", "Button.background", "MenuItem.selectionBackground",
					"MENU_ITEM_ICON_BACKGROUND", "MENU_DIVIDER", "MENU_ICON_SELECTION_BACKGROUND", "DIVIDER_COLOR",
					"MENU_SELECTION_UNDERLINE", "Transparent.border", "PopupMenu.list.border", "Button.border",
					"ToggleButton.border", "ComboBox.border", "TextField.border", "ToolBar.border", "CheckBox.icon",
					"RadioButton.icon", "Tree.expandedIcon", "Tree.collapsedIcon", "PopupMenu.font", "Dialog.bar.icon" };
			for (String key : keys) {
				assertNotNull(UIManager.get(key), key);
			}
			// Basic's editor pane font is Serif
			assertEquals(ATFont.getFontName(), UIManager.getFont("EditorPane.font").getFamily());

			// Refreshes the elements, then puts magenta under the border key. The element must
			// still give the colour set's BORDER_COLOR. finally clears the key again.
			LAFRepository.update();
			UIManager.put("Primary.Active.border.color", Color.magenta);
			try {
				assertEquals(new ATLookAndFeelColorsSet().BORDER_COLOR, LAFElements.PrimaryActiveBorderColor.get());
			} finally {
				UIManager.put("Primary.Active.border.color", null);
			}
		});
	}

	/**
	 * Wraps the colour entries in a Theme element and parses them into a DOM element for the
	 * colour set constructor.
	 */
	private static Element theme(String colors) throws Exception {
		String xml = "<Theme>" + colors + "</Theme>";
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	@Test
	void themeSetsFieldsAndUIManagerColoursAndSkipsBadEntries() throws Exception {
		onEdt(() -> {
			// Unknown field names, colour values that cannot be parsed, empty names and elements
			// other than Color are skipped, so their fields keep their defaults. BORDER_COLOR
			// becomes red, and the name without the prefix is put into UIManager.
			ATLookAndFeelColorsSet colors = new ATLookAndFeelColorsSet(theme(
					"<Color Name='ATLookAndFeel.NO_SUCH_FIELD' Value='#010203'/>"
							+ "<Color Name='ATLookAndFeel.DIVIDER_COLOR' Value='not a colour'/>"
							+ "<Color Name='ATLookAndFeel.BORDER_COLOR' Value='#ff0000'/>"
							+ "<Color Name='' Value='#00ff00'/>"
							+ "<Other Name='ATLookAndFeel.WHITE_COLOR' Value='#000000'/>"
							+ "<Color Name='Theme.test.color' Value='#123456'/>"));
			assertEquals(Color.red, colors.BORDER_COLOR);
			assertEquals(new ATLookAndFeelColorsSet().DIVIDER_COLOR, colors.DIVIDER_COLOR);
			assertEquals(Color.white, colors.WHITE_COLOR);
			assertEquals(new Color(0x123456), UIManager.getColor("Theme.test.color"));

			// Installing a look and feel with the parsed set and then refreshing makes the
			// elements give red.
			UIManager.setLookAndFeel(new ATLookAndFeel(colors));
			LAFRepository.update();
			assertEquals(Color.red, LAFElements.PrimaryActiveBorderColor.get());
		});
	}

	@Test
	void disabledIconIsGreyAndPartlyTransparent() throws Exception {
		onEdt(() -> {
			// Only pixel (0, 0) is opaque red. The other three pixels stay fully transparent.
			BufferedImage red = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
			red.setRGB(0, 0, 0xffff0000);
			JLabel label = new JLabel(new ImageIcon(red));
			label.setEnabled(false);
			Icon disabled = label.getDisabledIcon();
			BufferedImage painted = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
			disabled.paintIcon(label, painted.getGraphics(), 0, 0);
			// gray = 0.3 * 255 / 3 = 25; level = 255 - (230 * 51 / 100) = 138; alpha 255 / 3 = 85
			assertEquals(new Color(138, 138, 138, 85), new Color(painted.getRGB(0, 0), true));
			// The look and feel gives no disabled icon for the factory's check button icon.
			assertNull(new ATLookAndFeel().getDisabledIcon(label, ATIconFactory.checkButtonIcon));
		});
	}
}

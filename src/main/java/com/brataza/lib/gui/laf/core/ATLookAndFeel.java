package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.base.LAFMouseOverListiner;
import com.brataza.lib.gui.laf.components.ATBorder;
import com.brataza.lib.gui.laf.components.ATButtonBorder;
import com.brataza.lib.gui.laf.components.ATFieldBorder;
import com.brataza.lib.gui.laf.components.ATPixelBorder;
import com.brataza.lib.gui.laf.components.ATToolbarBorder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicLookAndFeel;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The look and feel Swing loads: BasicLookAndFeel with the UI delegates of this package and the
 * colours of an ATLookAndFeelColorsSet.
 */
public class ATLookAndFeel extends BasicLookAndFeel implements LAFElements {
	/**
	 * One listener keeps the pointer for every component that installs the hover tracking.
	 */
	private static final LAFMouseOverListiner OVER_LISTENER = new LAFMouseOverListiner();

	/**
	 * Read only in initComponentDefaults, so these colours reach the table when Swing asks this
	 * look and feel for its defaults.
	 */
	private final ATLookAndFeelColorsSet colors;

	/**
	 * Uses the colours a new ATLookAndFeelColorsSet holds before any theme is applied.
	 */
	public ATLookAndFeel() {
		this(new ATLookAndFeelColorsSet());
	}

	public ATLookAndFeel(ATLookAndFeelColorsSet colors) {
		this.colors = colors;
	}

	@Override
	public String getName() {
		return "AT";
	}

	@Override
	public String getID() {
		return "AT";
	}

	@Override
	public String getDescription() {
		return "The AT look and feel";
	}

	@Override
	public boolean isNativeLookAndFeel() {
		return false;
	}

	@Override
	public boolean isSupportedLookAndFeel() {
		// UIManager.setLookAndFeel rejects a look and feel that answers false here, so this has to
		// stay true.
		return true;
	}

	@Override
	protected void initClassDefaults(UIDefaults table) {
		// Basic's entries are written first, so every key below replaces Basic's delegate for that
		// component.
		super.initClassDefaults(table);
		// Swing loads each delegate by this class name, so the prefix has to match the package of
		// the AT UI classes.
		String core = "com.brataza.lib.gui.laf.core.";
		table.putDefaults(new Object[] {
				"ButtonUI", core + "ATButtonUI",
				"ToggleButtonUI", core + "ATButtonUI",
				"CheckBoxUI", core + "ATCheckBoxUI",
				"CheckBoxMenuItemUI", core + "ATCheckBoxMenuItemUI",
				"ColorChooserUI", core + "ATColorChooserUI",
				"ComboBoxUI", core + "ATComboBoxUI",
				"DesktopIconUI", core + "ATDesktopIconUI",
				"DesktopPaneUI", core + "ATDesktopPaneUI",
				"EditorPaneUI", core + "ATEditorPaneUI",
				"InternalFrameUI", core + "ATInternalFrameUI",
				"LabelUI", core + "ATLabelUI",
				"ListUI", core + "ATListUI",
				"MenuBarUI", core + "ATMenuBarUI",
				"MenuItemUI", core + "ATMenuItemUI",
				"OptionPaneUI", core + "ATOptionPaneUI",
				"PanelUI", core + "ATPanelUI",
				"PopupMenuUI", core + "ATPopupMenuUI",
				"PopupMenuSeparatorUI", core + "ATPopupMenuSeparatorUI",
				"SplitPaneUI", core + "ATSplitPaneUI",
				"GroupPanelUI", core + "ATGroupPanelUI",
				"FieldWithButtonUI", core + "ATFieldWithButtonUI",
				"FieldWithButtonsUI", core + "ATFieldWithButtonsUI" });
	}

	@Override
	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		// Every font keeps its style and size in the family ATFont registers. The font keys are read
		// through the table, which resolves Basic's lazy fonts; other lazy values can't resolve yet.
		for (Object key : table.keySet().toArray()) {
			// The name test also catches keys such as "Button.font". getFont gives null where the
			// value is not a Font, and those keys are skipped.
			Font font = key.toString().toLowerCase().endsWith("font") ? table.getFont(key) : null;
			if (font != null) {
				// Only the family changes. A bold 12-point Basic font stays bold and 12 points in
				// the AT family.
				table.put(key, new FontUIResource(ATFont.getFontName(), font.getStyle(), font.getSize()));
			}
		}
		// BasicLookAndFeel binds no keys for these text components; they take Metal's standard
		// bindings, or they would answer no editing keys.
		UIDefaults metal = new MetalLookAndFeel().getDefaults();
		// Each key is copied as Metal holds it, even where Metal has no entry for it.
		for (String text : new String[] { "TextField", "PasswordField", "TextArea", "TextPane", "EditorPane" }) {
			table.put(text + ".focusInputMap", metal.get(text + ".focusInputMap"));
		}
		// Both button kinds share this one instance. The inner MarginBorder adds the button's own
		// margin inside the AT outline.
		Border buttonBorder = new BorderUIResource.CompoundBorderUIResource(new ATButtonBorder(),
				new BasicBorders.MarginBorder());
		// Written after the font loop, so these borders and icons are not passed through the font
		// rewrite.
		table.putDefaults(new Object[] {
				PRIMARY_ACTIVE_BORDER_COLOR, color(colors.BORDER_COLOR),
				PRIMARY_INACTIVE_BORDER_COLOR, color(colors.INACTIVE_BORDER_COLOR),
				PRIMARY_ELEMENTS_COLOR, color(colors.PRIMARY_GRAY_COLOR),
				PRIMARY_ACTIVE_SELECTED_COLOR, color(colors.PRIMARY_ACTIVE_SELECTED_COLOR),
				SECONDARY_ACTIVE_COLOR, color(colors.SECONDARY_GRAY_COLOR),
				DIVIDER_COLOR, color(colors.DIVIDER_COLOR),
				DIVIDER_BGSTART, color(colors.DIVIDER_BACKGROUND_START_COLOR),
				DIVIDER_BGEND, color(colors.DIVIDER_BACKGROUND_END_COLOR),
				DIVIDER_GRIP_BORDER, color(colors.DIVIDER_GRIP_BORDER_COLOR),
				BUTTON_BACKGROUND, color(colors.BUTTON_BACKGROUND_COLOR),
				MENU_ITEM_SELECTION_BACKGROUND, color(colors.PRIMARY_ACTIVE_SELECTED_COLOR),
				// the literal keys ATAbstractMenuItemUI reads
				"MENU_ITEM_ICON_BACKGROUND", color(colors.GREY_GB_COLOR),
				"MENU_DIVIDER", color(colors.DIVIDER_COLOR),
				"MENU_ICON_SELECTION_BACKGROUND", color(colors.PRIMARY_ACTIVE_SELECTED_COLOR),
				"DIVIDER_COLOR", color(colors.DIVIDER_COLOR),
				"MENU_SELECTION_UNDERLINE", color(colors.PRIMARY_ACTIVE_SELECTED_COLOR),
				"Transparent.border", new ATBorder(),
				// not a UIResource: the combo popup sets it, and the popup menu UI would replace it
				POPUP_MENU_LIST_BORDER, new ATPixelBorder(LAFDrawTools.INSETS_1111),
				"Button.border", buttonBorder,
				"ToggleButton.border", buttonBorder,
				"ComboBox.border", new BorderUIResource(new ATFieldBorder()),
				"TextField.border", new BorderUIResource(new ATFieldBorder(new Insets(2, 2, 2, 2))),
				"ToolBar.border", new BorderUIResource(new ATToolbarBorder()),
				"CheckBox.icon", ATIconFactory.checkButtonIcon,
				"RadioButton.icon", ATIconFactory.radioButtonIcon,
				"Tree.expandedIcon", ATIconFactory.expandedIcon,
				"Tree.collapsedIcon", ATIconFactory.collapsedIcon,
				// missing art: a blank placeholder for the icon ATBorderWithIcon shows
				DIALOG_BAR_ICON, new IconUIResource(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))) });
	}

	/**
	 * A ColorUIResource is replaced when the look and feel changes. A plain Color that a program
	 * sets on a component is kept.
	 */
	private static ColorUIResource color(Color color) {
		return new ColorUIResource(color);
	}

	@Override
	public Icon getDisabledIcon(JComponent component, Icon icon) {
		// Only ImageIcons get a greyed copy. Any other icon type gets null, so it has no disabled
		// form.
		if (icon instanceof ImageIcon) {
			return new IconUIResource(new ImageIcon(ATGrayFilter.createDisabledImage(((ImageIcon) icon).getImage())));
		}
		return null;
	}

	/**
	 * The pointer's last position on the component, or null when it is outside.
	 */
	public static Point getOverPoint(JComponent component) {
		return LAFMouseOverListiner.getPoint(component);
	}

	/**
	 * With fastMotion true, plain mouse moves don't set the point, and entering does (see
	 * LAFMouseOverListinerTest).
	 */
	public static void installOver(JComponent component, boolean fastMotion) {
		OVER_LISTENER.install(component, fastMotion);
	}

	public static void uninstallOver(JComponent component) {
		OVER_LISTENER.uninstall(component);
	}

	public static void drawFocus(Graphics g, int x, int y, int width, int height, Color color) {
		LAFDrawTools.drawFocus(g, x, y, width, height, color);
	}

	/**
	 * Loads fileName from the resource folder given as a dotted path ("laf.images" is
	 * /laf/images/); null where there is none.
	 */
	public static ImageIcon loadIcon(String resourcePath, String fileName) {
		// Only the dots of resourcePath are replaced. For ("laf.images", "a.b.png") the lookup is
		// "/laf/images/a.b.png", taken from the classpath root.
		URL url = ATLookAndFeel.class.getResource("/" + resourcePath.replace('.', '/') + "/" + fileName);
		return url == null ? null : new ImageIcon(url);
	}
}

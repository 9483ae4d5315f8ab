/*
 * Defines string keys as shared constants so that code storing and reading look-and-feel settings
 * uses one spelling for each key. Most values follow the dotted Component.property form of Swing
 * UIDefaults keys, for example Button.background. The first groups instead name settings of this
 * look and feel, such as painters, flatness and primary or secondary colors. The interface holds
 * only the key strings, with no values or behaviour attached.
 */
package com.brataza.lib.gui.laf.base;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written below change
 * nothing. As compile-time String constants their values are copied into each class that uses
 * them, so after a value is edited every such class must be recompiled to see the new key.
 */
public interface LAFConstants {

	/**
	 * The two Over keys differ only in their last part; keys are exact, case-sensitive strings, so
	 * a literal with other capitalization is a different key.
	 */
	static final String OVER_PARENT = "Over.Parent";
	static final String OVER_AUTO = "Over.Auto";

	/**
	 * Unlike the Swing-style keys further down, these custom keys capitalize every word, such as
	 * Button.Over.Correction, so their text cannot be built from the Swing naming pattern.
	 */
	static final String BUTTON_OVER_CORRECTION = "Button.Over.Correction";

	/**
	 * Four dotted parts here show that keys are free-form text rather than a fixed component and
	 * property pair.
	 */
	static final String TABLE_EDITOR_CHECK_SIZE = "Table.Editor.Check.Size";

	/**
	 * The Painter keys form one family: a bare Painter key plus pressed, disabled, normal and
	 * normal-over variants, each a separate string with no fallback between them.
	 */
	static final String PAINTER_PRESSED = "Painter.Pressed";
	static final String PAINTER = "Painter";
	static final String PAINTER_DISABLED = "Painter.Disabled";
	static final String PAINTER_NORMAL_OVER = "Painter.Normal.Over";
	static final String PAINTER_NORMAL = "Painter.Normal";

	/**
	 * Only the key name is fixed here; the type of the value stored under Is.Flat is not set by
	 * this interface.
	 */
	static final String IS_FLAT = "Is.Flat";

	/**
	 * These color keys end in a lowercase color, while the Text.Selection pair below ends in
	 * Color; each spelling must be kept exactly as written.
	 */
	static final String PRIMARY_ELEMENTS_COLOR = "Primary.Elements.color";
	static final String PRIMARY_ACTIVE_BORDER_COLOR = "Primary.Active.border.color";
	static final String PRIMARY_INACTIVE_BORDER_COLOR = "Primary.Inactive.border.color";

	static final String SECONDARY_ACTIVE_BORDER_COLOR = "Secondary.Active.border.color";
	static final String SECONDARY_INACTIVE_BORDER_COLOR = "Secondary.Inactive.border.color";

	/**
	 * Primary and Secondary color keys are built from the same parts, the family, Active or
	 * Inactive, then color, so the Secondary pair mirrors this Primary pair.
	 */
	static final String PRIMARY_ACTIVE_COLOR = "Primary.Active.color";
	static final String PRIMARY_INACTIVE_COLOR = "Primary.Inactive.color";

	static final String SECONDARY_ACTIVE_COLOR = "Secondary.Active.color";
	static final String SECONDARY_INACTIVE_COLOR = "Secondary.Inactive.color";

	/**
	 * Only the Primary family has Selected variants; no Secondary selected keys are defined.
	 */
	static final String PRIMARY_ACTIVE_SELECTED_COLOR = "Primary.Active.Selected.color";
	static final String PRIMARY_INACTIVE_SELECTED_COLOR = "Primary.Inactive.Selected.color";

	/**
	 * These two use final static instead of static final; modifier order has no effect in Java.
	 */
	final static String TEXT_SELECTION_BACKGROUND_COLOR = "Text.Selection.Background.Color";
	final static String TEXT_SELECTION_FOREGROUND_COLOR = "Text.Selection.Foreground.Color";

	/**
	 * The fill color keys have no Primary or Secondary prefix and start directly with Active or
	 * Inactive.
	 */
	static final String INACTIVE_FILL_COLOR = "Inactive.fill.color";
	static final String ACTIVE_FILL_COLOR = "Active.fill.color";

	/**
	 * The only value that is a single lowercase word; it and TOOL_BAR_BACKGROUND below are the
	 * only values without a dot.
	 */
	static final String ATT_OPAQUE = "opaque";

	/**
	 * From here the values take the Component.property form, the component in upper camel case and
	 * the property mostly in lower camel case, with groups in roughly alphabetical order of
	 * component.
	 */
	static final String BUTTON_BACKGROUND = "Button.background";

	static final String CHECKBOX_BACKGROUND = "CheckBox.background";
	static final String CHECKBOX_FOREGROUND = "CheckBox.foreground";

	/**
	 * Each menu item group has plain and selection background and foreground keys, the same
	 * four-key set used by MenuItem and RadioButtonMenuItem.
	 */
	static final String CHECKBOX_MENU_ITEM_BACKGROUND = "CheckBoxMenuItem.background";
	static final String CHECKBOX_MENU_ITEM_FOREGROUND = "CheckBoxMenuItem.foreground";
	static final String CHECKBOX_MENU_ITEM_SELECTION_BACKGROUND = "CheckBoxMenuItem.selectionBackground";
	static final String CHECKBOX_MENU_ITEM_SELECTION_FOREGROUND = "CheckBoxMenuItem.selectionForeground";

	/**
	 * ComboBox has keys for its button and for disabled and selection states but no inactive keys,
	 * unlike the text component groups below.
	 */
	static final String COMBOBOX_BACKGROUND = "ComboBox.background";
	static final String COMBOBOX_FOREGROUND = "ComboBox.foreground";
	static final String COMBOBOX_BUTTON_BACKGROUND = "ComboBox.buttonBackground";
	static final String COMBOBOX_DISABLED_BACKGROUND = "ComboBox.disabledBackground";
	static final String COMBOBOX_DISABLED_FOREGROUND = "ComboBox.disabledForeground";
	static final String COMBOBOX_SELECTION_BACKGROUND = "ComboBox.selectionBackground";
	static final String COMBOBOX_SELECTION_FOREGROUND = "ComboBox.selectionForeground";

	/**
	 * Dialog.bar.icon uses lowercase parts after the component, and Divider.bgStart and
	 * Divider.bgEnd below form a start and end pair.
	 */
	static final String DIALOG_BAR_ICON = "Dialog.bar.icon";

	static final String DIVIDER_COLOR = "Divider.color";
	static final String DIVIDER_BGSTART = "Divider.bgStart";
	static final String DIVIDER_BGEND = "Divider.bgEnd";
	static final String DIVIDER_GRIP_BORDER = "Divider.gripBorder";

	/**
	 * EditorPane, FormattedTextField, PasswordField, TextField, TextPane and TextArea each have
	 * the same seven keys: background, foreground, inactive and disabled background, inactive
	 * foreground, and selection background and foreground.
	 */
	static final String EDITOR_PANE_BACKGROUND = "EditorPane.background";
	static final String EDITOR_PANE_FOREGROUND = "EditorPane.foreground";
	static final String EDITOR_PANE_INACTIVE_BACKGROUND = "EditorPane.inactiveBackground";
	static final String EDITOR_PANE_DISABLED_BACKGROUND = "EditorPane.disabledBackground";
	static final String EDITOR_PANE_INACTIVE_FOREGROUND = "EditorPane.inactiveForeground";
	static final String EDITOR_PANE_SELECTION_BACKGROUND = "EditorPane.selectionBackground";
	static final String EDITOR_PANE_SELECTION_FOREGROUND = "EditorPane.selectionForeground";

	static final String FORMATTED_TEXT_FIELD_BACKGROUND = "FormattedTextField.background";
	static final String FORMATTED_TEXT_FIELD_FOREGROUND = "FormattedTextField.foreground";
	static final String FORMATTED_TEXT_FIELD_INACTIVE_BACKGROUND = "FormattedTextField.inactiveBackground";
	static final String FORMATTED_TEXT_FIELD_DISABLED_BACKGROUND = "FormattedTextField.disabledBackground";
	static final String FORMATTED_TEXT_FIELD_INACTIVE_FOREGROUND = "FormattedTextField.inactiveForeground";
	static final String FORMATTED_TEXT_FIELD_SELECTION_BACKGROUND = "FormattedTextField.selectionBackground";
	static final String FORMATTED_TEXT_FIELD_SELECTION_FOREGROUND = "FormattedTextField.selectionForeground";

	/**
	 * Keys in a group are not all colors; the List group ends with a border key.
	 */
	static final String LIST_BACKGROUND = "List.background";
	static final String LIST_FOREGROUND = "List.foreground";
	static final String LIST_SELECTION_BACKGROUND = "List.selectionBackground";
	static final String LIST_SELECTION_FOREGROUND = "List.selectionForeground";
	static final String LIST_FOCUS_CELL_HIGHLIGHT_BORDER = "List.focusCellHighlightBorder";

	/**
	 * Menu and MenuBar keys are interleaved here; MenuBar adds border and font keys, and the
	 * MenuItem.icon keys have three dotted parts.
	 */
	static final String MENU_BACKGROUND = "Menu.background";
	static final String MENU_BAR_BACKGROUND = "MenuBar.background";
	static final String MENU_BAR_BORDER = "MenuBar.border";
	static final String MENU_BAR_FONT = "MenuBar.font";
	static final String MENU_BAR_FOREGROUND = "MenuBar.foreground";

	static final String MENU_FOREGROUND = "Menu.foreground";
	static final String MENU_ITEM_ICON_FOREGROUND = "MenuItem.icon.foreground";
	static final String MENU_ITEM_ICON_BACKGROUND = "MenuItem.icon.background";
	static final String MENU_DIVIDER = "Menu.divider";

	static final String MENU_ITEM_BACKGROUND = "MenuItem.background";
	static final String MENU_ITEM_FOREGROUND = "MenuItem.foreground";
	static final String MENU_ITEM_SELECTION_BACKGROUND = "MenuItem.selectionBackground";
	static final String MENU_ITEM_SELECTION_FOREGROUND = "MenuItem.selectionForeground";

	static final String MENU_SELECTION_BACKGROUND = "Menu.selectionBackground";
	static final String MENU_SELECTION_FOREGROUND = "Menu.selectionForeground";

	/**
	 * OptionPane has an icon key for each of error, information, warning and question, plus
	 * border, icon label and message area keys.
	 */
	static final String OPTION_PANE_BACKGROUND = "OptionPane.background";
	static final String OPTION_PANE_FOREGROUND = "OptionPane.foreground";
	static final String OPTION_PANE_ERROR_ICON = "OptionPane.errorIcon";
	static final String OPTION_PANE_INFORMATION_ICON = "OptionPane.informationIcon";
	static final String OPTION_PANE_WARNING_ICON = "OptionPane.warningIcon";
	static final String OPTION_PANE_QUESTION_ICON = "OptionPane.questionIcon";
	static final String OPTION_PANE_BORDER = "OptionPane.border";
	static final String OPTION_PANE_ICON_LABEL = "OptionPane.iconLabel";
	static final String OPTION_PANE_MESSAGE_FOREGROUND = "OptionPane.messageForeground";
	static final String OPTION_PANE_MESSAGE_AREA_BORDER = "OptionPane.messageAreaBorder";
	static final String OPTION_PANE_MESSAGE_AREA_BACKGROUND = "OptionPane.messageAreaBackground";

	static final String PANEL_BACKGROUND = "Panel.background";
	static final String PANEL_FOREGROUND = "Panel.foreground";

	/**
	 * PasswordField and TextField add a caretForeground key to the seven-key text pattern; its
	 * place within each group differs, and order carries no meaning.
	 */
	static final String PASSWORDFIELD_BACKGROUND = "PasswordField.background";
	static final String PASSWORDFIELD_CARET_FOREGROUND = "PasswordField.caretForeground";
	static final String PASSWORDFIELD_FOREGROUND = "PasswordField.foreground";
	static final String PASSWORDFIELD_INACTIVE_BACKGROUND = "PasswordField.inactiveBackground";
	static final String PASSWORDFIELD_DISABLED_BACKGROUND = "PasswordField.disabledBackground";
	static final String PASSWORDFIELD_INACTIVE_FOREGROUND = "PasswordField.inactiveForeground";
	static final String PASSWORDFIELD_SELECTION_BACKGROUND = "PasswordField.selectionBackground";
	static final String PASSWORDFIELD_SELECTION_FOREGROUND = "PasswordField.selectionForeground";

	static final String POPUP_MENU_BACKGROUND = "PopupMenu.background";
	static final String POPUP_MENU_BORDER = "PopupMenu.border";
	static final String POPUP_MENU_FONT = "PopupMenu.font";
	/**
	 * Like MenuItem.icon.foreground, this value has three dotted parts under one component.
	 */
	static final String POPUP_MENU_LIST_BORDER = "PopupMenu.list.border";

	static final String PROGRESS_BAR_SELECTION_BACKGROUND = "ProgressBar.selectionBackground";

	static final String RADIOBUTTON_BACKGROUND = "RadioButton.background";
	/**
	 * The value is RadioButton.foreground, in the same form as the other foreground keys.
	 */
	static final String RADIOBUTTON_FOREGRAUND = "RadioButton.foreground";
	static final String RADIOBUTTON_SHADOW = "RadioButton.shadow";

	static final String RADIOBUTTON_MENU_ITEM_BACKGROUND = "RadioButtonMenuItem.background";
	static final String RADIOBUTTON_MENU_ITEM_FOREGROUND = "RadioButtonMenuItem.foreground";
	static final String RADIOBUTTON_MENU_ITEM_SELECTION_BACKGROUND = "RadioButtonMenuItem.selectionBackground";
	static final String RADIOBUTTON_MENU_ITEM_SELECTION_FOREGROUND = "RadioButtonMenuItem.selectionForeground";

	/**
	 * ScrollBar keys appear in two places: these three and ScrollBar.buttonColor at the end of the
	 * interface.
	 */
	static final String SCROLL_BAR_BORDER_COLOR = "ScrollBar.borderColor";
	static final String SCROLL_BAR_THUMB = "ScrollBar.thumb";
	static final String SCROLL_BAR_TRACK = "ScrollBar.track";

	static final String SCROLL_PANE_BORDER = "ScrollPane.border";
	static final String SCROLL_PANE_VIEWPORT_BORDER = "ScrollPane.viewportBorder";
	static final String SCROLL_PANE_BACKGROUND = "ScrollPane.background";

	static final String SLIDER_BACKGROUND = "Slider.background";

	static final String SPINNER_BACKGROUND = "Spinner.background";
	static final String SPINNER_FOREGROUND = "Spinner.foreground";

	static final String SPLIT_PANE_BORDER = "SplitPane.border";
	static final String SPLIT_PANE_BACKGROUND = "SplitPane.background";

	/**
	 * TabbedPane mixes key styles: tabInsets names insets rather than a color, and
	 * TABBED_PANE_UNSELECTED_FG maps to TabbedPane.inactiveFg, so constant names and values do not
	 * always match word for word.
	 */
	static final String TABBED_PANE_BACKGROUND = "TabbedPane.background";
	static final String TABBED_PANE_SELECTED = "TabbedPane.selected";
	static final String TABBED_PANE_HIGHLIGHT = "TabbedPane.highlight";
	static final String TABBED_PANE_BORDER = "TabbedPane.border";
	static final String TABBED_PANE_TAB_INSETS = "TabbedPane.tabInsets";
	static final String TABBED_PANE_UNSELECTED_FG = "TabbedPane.inactiveFg";
	static final String TABBED_PANE_SELECTED_FG = "TabbedPane.selectedForeground";

	static final String TABLE_SELECTION_BACKGROUND = "Table.selectionBackground";
	static final String TABLE_SELECTION_FOREGROUND = "Table.selectionForeground";
	static final String TABLE_BACKGROUND = "Table.background";
	static final String TABLE_FOREGROUND = "Table.foreground";

	/**
	 * TableHeader and TileHeader are components with their own prefixes, not sub-keys of Table.
	 */
	static final String TABLE_HEADER_BACKGROUND = "TableHeader.background";

	static final String TILE_HEADER_BACKGROUND = "TileHeader.background";
	static final String TILE_HEADER_SELECTION_BACKGROUND = "TileHeader.selectionBackground";

	static final String TEXTFIELD_BACKGROUND = "TextField.background";
	static final String TEXTFIELD_FOREGROUND = "TextField.foreground";
	static final String TEXTFIELD_INACTIVE_BACKGROUND = "TextField.inactiveBackground";
	static final String TEXTFIELD_DISABLED_BACKGROUND = "TextField.disabledBackground";
	static final String TEXTFIELD_INACTIVE_FOREGROUND = "TextField.inactiveForeground";
	static final String TEXTFIELD_SELECTION_BACKGROUND = "TextField.selectionBackground";
	static final String TEXTFIELD_SELECTION_FOREGROUND = "TextField.selectionForeground";
	static final String TEXTFIELD_CARET_FOREGROUND = "TextField.caretForeground";

	/**
	 * Only the TextField group has these four shadow and highlight keys on top of the text
	 * pattern.
	 */
	static final String TEXTFIELD_DARK_SHADOW = "TextField.darkShadow";
	static final String TEXTFIELD_HIGHLIGHT = "TextField.highlight";
	static final String TEXTFIELD_LIGHT = "TextField.light";
	static final String TEXTFIELD_SHADOW = "TextField.shadow";

	static final String TEXT_PANE_BACKGROUND = "TextPane.background";
	static final String TEXT_PANE_FOREGROUND = "TextPane.foreground";
	static final String TEXT_PANE_INACTIVE_BACKGROUND = "TextPane.inactiveBackground";
	static final String TEXT_PANE_DISABLED_BACKGROUND = "TextPane.disabledBackground";
	static final String TEXT_PANE_INACTIVE_FOREGROUND = "TextPane.inactiveForeground";
	static final String TEXT_PANE_SELECTION_BACKGROUND = "TextPane.selectionBackground";
	static final String TEXT_PANE_SELECTION_FOREGROUND = "TextPane.selectionForeground";

	/**
	 * ToolTip has just a background and foreground key, with no selection or state variants.
	 */
	static final String TOOL_TIP_BACKGROUND = "ToolTip.background";
	static final String TOOL_TIP_FOREGROUND = "ToolTip.foreground";

	/**
	 * The value is the literal TOOL_BAR_BACKGROUND, not a dotted string, so a lookup must use this
	 * exact text; ToolBar.background would be a different key.
	 */
	static final String TOOLBAR_BACKGROUND = "TOOL_BAR_BACKGROUND";

	static final String TEXTAREA_BACKGROUND = "TextArea.background";
	static final String TEXTAREA_FOREGROUND = "TextArea.foreground";
	static final String TEXTAREA_INACTIVE_BACKGROUND = "TextArea.inactiveBackground";
	static final String TEXTAREA_DISABLED_BACKGROUND = "TextArea.disabledBackground";
	static final String TEXTAREA_INACTIVE_FOREGROUND = "TextArea.inactiveForeground";
	static final String TEXTAREA_SELECTION_BACKGROUND = "TextArea.selectionBackground";
	static final String TEXTAREA_SELECTION_FOREGROUND = "TextArea.selectionForeground";

	/**
	 * Besides the plain pair, Tree has hash and line keys, a selection border color and separate
	 * text background and foreground keys.
	 */
	static final String TREE_BACKGROUND = "Tree.background";
	static final String TREE_FOREGROUND = "Tree.foreground";
	static final String TREE_HASH = "Tree.hash";
	static final String TREE_LINE = "Tree.line";
	static final String TREE_SELECTION_BACKGROUND = "Tree.selectionBackground";
	static final String TREE_SELECTION_FOREGROUND = "Tree.selectionForeground";
	static final String TREE_SELECTION_BORDER_COLOR = "Tree.selectionBorderColor";
	static final String TREE_TEXT_BACKGROUND = "Tree.textBackground";
	static final String TREE_TEXT_FOREGROUND = "Tree.textForeground";

	static final String VIEWPORT_BACKGROUND = "Viewport.background";

	/**
	 * Declared apart from the other ScrollBar keys above; position within the interface has no
	 * effect on the value.
	 */
	static final String SCROLL_BAR_BUTTON_COLOR = "ScrollBar.buttonColor";
}

/*
 * Reads an optional theme file into a colour set, installs ATLookAndFeel with it and refreshes
 * LAFRepository on the main thread, then builds and shows a demo frame on the event thread. The
 * look and feel must be in place before show runs, because each Swing component takes its UI
 * delegate from the UIManager defaults when it is created. The menu's progress items and the
 * Colour and Message buttons get their actions through the two small helpers at the end, which
 * create the component and attach one listener.
 */
package com.brataza.lib.gui.laf.example;

import com.brataza.lib.gui.laf.base.LAFRepository;
import com.brataza.lib.gui.laf.components.ATProgressBorder;
import com.brataza.lib.gui.laf.core.ATIconFactory;
import com.brataza.lib.gui.laf.core.ATLookAndFeel;
import com.brataza.lib.gui.laf.core.ATLookAndFeelColorsSet;
import com.extensions.gui.components.FieldWithButton;
import com.extensions.gui.components.FieldWithButtons;
import com.extensions.gui.components.GroupPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The shortest Swing program that installs the look and feel and shows one of each component it
 * serves. The optional argument is a theme XML file: Color children of its root element, see
 * ATLookAndFeelColorsSet(Element).
 */
public class ATLookAndFeelExample {
	private static final String[] ITEMS = { "First", "Second", "Third" };

	public static void main(String[] args) throws Exception {
		// An empty first argument counts as no argument and gives the default colour set; a
		// missing or malformed file makes parse throw, which main passes on, so no frame is shown.
		ATLookAndFeelColorsSet colors = args.length > 0 && !args[0].isEmpty()
				? new ATLookAndFeelColorsSet(DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new File(args[0])).getDocumentElement())
				: new ATLookAndFeelColorsSet();
		UIManager.setLookAndFeel(new ATLookAndFeel(colors));
		// Called after the look and feel is set, the same order LafTestSupport.install uses.
		LAFRepository.update();
		// main returns right after queuing show; every component is then built on the event
		// dispatch thread.
		SwingUtilities.invokeLater(ATLookAndFeelExample::show);
	}

	private static void show() {
		JFrame frame = new JFrame("AT look and feel");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JMenu menu = new JMenu("File");
		JMenuItem open = new JMenuItem("Open", ATIconFactory.createArrowIcon(SwingConstants.EAST));
		// Ctrl+O is shown as the item's accelerator text.
		open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		menu.add(open);
		menu.add(new JCheckBoxMenuItem("Checked", true));
		menu.addSeparator();
		// These two items call static methods of ATProgressBorder, so they need no reference to
		// any component.
		menu.add(item("Start progress", e -> ATProgressBorder.startProgress()));
		menu.add(item("Stop progress", e -> ATProgressBorder.stopProgress()));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		frame.setJMenuBar(menuBar);

		// Zero rows with four columns lets GridLayout add rows as needed: the eleven controls
		// added below fill two rows of four and a third row of three.
		JPanel controls = new JPanel(new GridLayout(0, 4, 5, 5));
		controls.add(new JButton("Button"));
		controls.add(new JToggleButton("Toggle"));
		controls.add(new JCheckBox("Check box"));
		controls.add(new JRadioButton("Radio button"));
		controls.add(new JComboBox<>(ITEMS));
		// A second, editable combo box, so the editable and non-editable forms appear side by
		// side.
		JComboBox<String> editable = new JComboBox<>(ITEMS);
		editable.setEditable(true);
		controls.add(editable);
		controls.add(new FieldWithButton(new JTextField(8), new JButton("...")));
		controls.add(new FieldWithButtons(new JTextField(8), new JButton("a"), new JButton("b")));
		controls.add(new JLabel("Label"));
		// Both dialogs are modal and centred on frame, which the lambdas capture; the colour the
		// chooser returns is discarded.
		controls.add(button("Colour", e -> JColorChooser.showDialog(frame, "Colour", Color.orange)));
		controls.add(button("Message", e -> JOptionPane.showMessageDialog(frame, "A message")));
		JPopupMenu popup = new JPopupMenu("Popup");
		popup.add(new JMenuItem("Popup item"));
		// The popup opens on the controls panel itself; its children don't inherit it unless they
		// are set to inherit popup menus.
		controls.setComponentPopupMenu(popup);

		GroupPanel group = new GroupPanel("Group");
		group.setAnimated(true);
		group.setMoreButtonActive(true);
		group.add(new JLabel("Content of the group panel"));

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(new JList<>(ITEMS)),
				new JEditorPane("text/plain", "Editor pane"));
		JDesktopPane desktop = new JDesktopPane();
		// A fixed preferred size gives the desktop pane 400 by 150 pixels when pack sizes the
		// frame.
		desktop.setPreferredSize(new Dimension(400, 150));
		// The four flags make the frame resizable, closable, maximizable and iconifiable; internal
		// frames start hidden, hence the setVisible call before it is added.
		JInternalFrame internal = new JInternalFrame("Internal frame", true, true, true, true);
		internal.setBounds(10, 10, 200, 100);
		internal.setVisible(true);
		desktop.add(internal);

		JPanel north = new JPanel(new BorderLayout(5, 5));
		north.add(controls, BorderLayout.CENTER);
		north.add(group, BorderLayout.SOUTH);
		frame.add(north, BorderLayout.NORTH);
		frame.add(split, BorderLayout.CENTER);
		frame.add(desktop, BorderLayout.SOUTH);
		// pack sizes the frame from the preferred sizes of its contents before it is shown.
		frame.pack();
		frame.setVisible(true);
	}

	private static JMenuItem item(String text, ActionListener action) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(action);
		return item;
	}

	private static JButton button(String text, ActionListener action) {
		JButton button = new JButton(text);
		button.addActionListener(action);
		return button;
	}
}

/*
 * Swing combo box look-and-feel delegate built on the basic one. It supplies a flat-painted arrow
 * button, a shared layout, its own popup and editor, and hover handling. getDisplaySize sets the
 * content size: it renders the prototype value, or else every model item, through the value pane,
 * adds padding, and widens the result for the editor when editable. getMinimumSize sets
 * measuringAsEditable around the base call so the editor always counts. paint draws non-editable
 * boxes itself, and the popup places itself below the box, or above it when there is no room.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.components.ATButtonBorder;
import com.brataza.lib.gui.laf.components.ATEditWithButtonLayout;
import com.brataza.lib.gui.laf.components.ATFlatPainter;
import com.brataza.lib.gui.laf.components.ATOverUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.CellRendererPane;
import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Angepasste J2SE BasicComboBoxUI
 *
 */

public class ATComboBoxUI extends BasicComboBoxUI implements ATOverUI
	{
	/**
	 * One layout instance is shared by every box using this UI; it keeps no per-box state and
	 * reads the button, editor and value rectangle from each container's own UI.
	 */
	private static ATComboBoxLayout comboLayout = new ATComboBoxLayout();
	protected boolean isPreferredSizeDirty = true;
	protected Dimension cachedPreferredSize = new Dimension();
	private boolean displaySizeDirty = true;
	private Dimension displaySize = new Dimension();
	/**
	 * Set while getMinimumSize measures, so getDisplaySize counts the editor as in an editable box.
	 */
	private boolean measuringAsEditable;

	public static ComponentUI createUI(JComponent c)
		{
		return new ATComboBoxUI();
		}

	protected ComboBoxEditor createEditor()
		{
		return new ATComboBoxEditor(this.comboBox);
		}

	public void installUI(JComponent c)
		{
		super.installUI(c);
		ATLookAndFeel.installOver(c, true);
		}

   public void uninstallUI(JComponent c)
	   {
	   // Undone in the reverse order of installUI: the hover setup is removed before the base
	   // uninstall.
	   ATLookAndFeel.uninstallOver(c);
	   super.uninstallUI(c);
	   }


   /**
    * Repaints only when the pointer crosses the edge of the visible rectangle; a null position
    * counts as outside, so moves that stay inside or outside cause no repaint.
    */
   public void mouseOver(JComponent c, Point oldMousePos, Point newMousePos, boolean isDrag) {
	    boolean oldMouseIn = oldMousePos != null && LAFDrawTools.containsInRect(oldMousePos, c.getVisibleRect());
	    boolean newMouseIn = newMousePos != null && LAFDrawTools.containsInRect(newMousePos, c.getVisibleRect());
	    if (oldMouseIn != newMouseIn)
	    	c.repaint();
   }


	/**
	 * The value pane must be inside the box because renderer components are measured and painted
	 * through it (see getSizeForComponent and paint).
	 */
	protected void installComponents()
		{
		this.arrowButton = createArrowButton();
		if(this.arrowButton != null)
			{
			this.comboBox.add(this.arrowButton);
			configureArrowButton();
			}

		if(this.comboBox.isEditable())
			{
			addEditor();
			}

		this.comboBox.add(this.currentValuePane);


		}

	protected ComboPopup createPopup()
		{
		return new ATComboPopup(this.comboBox);
		}

	protected JButton createArrowButton()
		{
		JButton btn = new ArrowButton(ATIconFactory.createArrowIcon(SwingConstants.SOUTH), true, currentValuePane, listBox);
		// The enabled state is copied from the box once, when the button is created.
		btn.setEnabled(this.comboBox.isEnabled());
		btn.setPreferredSize(new Dimension(10, 10));
		btn.setBorder(ATButtonBorder.fieldWithEditBorder);
		return btn;
		}

	public Dimension getMinimumSize(JComponent c)
		{
		// Das Minimum wird immer wie bei einer editierbaren Box berechnet
		// Measuring as editable makes the minimum width include the editor, so an editable and a
		// non-editable box with the same items get the same minimum; the editable flag is not
		// touched, so the box fires no change and keeps its components.
		measuringAsEditable = true;
		// The base computation gets its content size from getDisplaySize, which is where the flag
		// is read.
		Dimension ret = super.getMinimumSize(c);
		measuringAsEditable = false;
		return ret;
		}

	protected LayoutManager createLayoutManager()
		{
		return comboLayout;
		}


	/**
	 * Detaches the property change listener only if one was created; a null field means there is
	 * nothing to remove.
	 */
	protected void removeListeners()
		{
		if(this.propertyChangeListener != null)
			{
			this.comboBox.removePropertyChangeListener(this.propertyChangeListener);
			}
		}

	public void configureEditor()
		{
		super.configureEditor();
		}

	public void unconfigureEditor()
		{
		super.unconfigureEditor();
		}

	/**
	 * Example: items that render 50x16 and 80x18 become 62x16 and 92x18 after padding, so the
	 * result is 92x18; a non-editable box then raises the height to 20, giving 92x20.
	 */
	protected Dimension getDisplaySize()
		{
		Dimension result = new Dimension();
		ListCellRenderer renderer = comboBox.getRenderer();
		// Falls back to a default renderer so the measurement still works when the box has none.
		if (renderer == null) {
			renderer = new DefaultListCellRenderer();
		}

		Object prototypeValue = comboBox.getPrototypeDisplayValue();
		// A prototype value is measured once instead of rendering every item, which keeps the cost
		// independent of the model size.
		if (prototypeValue != null) {
			Component c = renderer.getListCellRendererComponent(listBox, prototypeValue, -1, false, false);
			result = getSizeForComponent(c);
		}
		else
			{
			ComboBoxModel model = comboBox.getModel();
			int cnt = model.getSize();
			if (cnt > 0) {
				// Each item is rendered once, so the cost grows with the number of items.
				for(int i = 0; i < cnt; i++) {
					Object value = model.getElementAt(i);
					Component c = renderer.getListCellRendererComponent(listBox, value, -1, false, false);
					Dimension size = getSizeForComponent(c);
					result.width = Math.max(result.width, size.width);
					result.height = Math.max(result.height, size.height);
				}
			}
			else
				{
				// An empty model gets the base default size; editable boxes, or a minimum-size
				// measurement, get a fixed width of 100.
				result = getDefaultSize();
				if(comboBox.isEditable() || measuringAsEditable)
					{
					result.width = 100;
					}
				}

			}
		// Editable boxes must be at least as large as the editor's preferred size in both
		// directions.
		if(comboBox.isEditable() || measuringAsEditable)
			{
			Dimension d = comboBox.getEditor().getEditorComponent().getPreferredSize();
			result.width = Math.max(result.width, d.width);
			result.height = Math.max(result.height, d.height);
			}
		else
			{
			// Non-editable boxes are never shorter than 20 pixels.
			result.height = Math.max(result.height, 20);
			}

		// Sicher stellen, dass die Breite mit der Breite der Dimension besetzt ist
		displaySize.setSize(result.width, result.height);

		// Returns a fresh object rather than displaySize, so a caller that changes the result does
		// not alter the stored copy.
		displaySizeDirty = false;
		return result;
		}

	/**
	 * The component is added to the value pane only while it is measured, so its preferred size
	 * uses the box font inside a container; it is removed again afterwards.
	 */
	protected Dimension getSizeForComponent(Component comp)
		{
		currentValuePane.add(comp);
		comp.setFont(comboBox.getFont());
		Dimension d = comp.getPreferredSize();
		// Adds 12 pixels of horizontal padding, so 80 becomes 92.
		d.width += 12;
		currentValuePane.remove(comp);
		return d;
		}


	/**
	 * Only non-editable boxes are drawn here; an editable box shows its editor component instead.
	 */
	public void paint(Graphics g, JComponent c)
		{
		if(!comboBox.isEditable())
			{
			Rectangle r = rectangleForCurrentValue();
			
			Color background = UIManager.getDefaults().getColor("control"); // Standard Hintergrund
			boolean enabled = comboBox.isEnabled(); // Gibt es einen Enabled indikator
			int w = c.getWidth(); // Grundlegende daten
			int h = c.getHeight();
			// Komplett Hintergrund w/o  Border
			g.setColor(background);
			LAFDrawTools.fillRect(g, 0, 0, w, h);

			ListCellRenderer renderer = comboBox.getRenderer();

			if(renderer != null)
				{

				Component comp = renderer.getListCellRendererComponent(
						listBox, comboBox.getSelectedItem(), -1, false, false);
				comp.setFont(comboBox.getFont());

				Color textColor = UIManager.getDefaults().getColor("TextField.foreground");
				// Disabled colors replace the text color only when that color is a look-and-feel
				// resource.
				if(!enabled && (textColor instanceof UIResource))
				{
						textColor = UIManager.getDefaults().getColor("TextField.inactiveForeground");
						background = UIManager.getDefaults().getColor("ComboBox.disabledBackground");
				}
				comp.setBackground(background);
				comp.setForeground(textColor);

				// A panel renderer must lay out its children before painting, so the pane is asked
				// to validate it.
				boolean shouldValidate = false;	// Panels muessen vor dem Malen validiert werden

				if(comp instanceof JPanel)
					{
					shouldValidate = true;
					}
				Border b = comboBox.getBorder();

				// Without a box border, the arrow button is also made borderless and transparent;
				// this change stays on the button.
				if( b == null )
					{
					arrowButton.setBorder(null);
					arrowButton.setOpaque(false);
					}

				// The value is inset by one pixel on the left and narrowed by one pixel so it does
				// not cover the border edge.
				currentValuePane.paintComponent(g, comp, comboBox, r.x+1, r.y, r.width-1, r.height, shouldValidate);

				if( b != null )
					{
					// The border stops at the arrow button plus one pixel: with a width of 120 and
					// a 20-pixel button it is 101 wide and overlaps the button's first column.
					b.paintBorder(c, g, 0, 0, w - (arrowButton == null ? 0 : arrowButton.getWidth()) +1, h);
					}
				}
			}
		}

	/**
	 * Each hook casts the container to a JComboBox whose UI is this class, so this layout only
	 * works for boxes using this UI.
	 */
	public static class ATComboBoxLayout extends ATEditWithButtonLayout
		{
		protected Component getButton(Container c)
			{
			return ((ATComboBoxUI)((JComboBox)c).getUI()).arrowButton;
			}

		protected Component getEditor(Container c)
			{
			return ((ATComboBoxUI)((JComboBox)c).getUI()).editor;
			}

		protected Rectangle rectangleForCurrentValue(Container c)
			{
			Rectangle r = ((ATComboBoxUI)((JComboBox)c).getUI()).rectangleForCurrentValue();
			// Grows the value rectangle by one pixel; in right-to-left it also moves one pixel
			// left, so it grows on the left side instead of the right.
			r.width++;
			if(!LAFDrawTools.isLeftToRight(c))
				{
				r.x--;
				}
			return r;
			}
		}

	/**
	 * A button that never takes focus; its model stays armed while pressed, so it keeps looking
	 * pressed when the pointer leaves it during a press.
	 */
	static class ArrowButton extends JButton
		{
		
		private static boolean useNewFeatures = true;

		ArrowButton()
			{
			super("");
			setModel(new DefaultButtonModel()
				{
				public void setArmed(boolean armed)
					{
					// Wenn er gedrückt ist immer gedrückt anzeigen (auch über listeren owner)
					super.setArmed(isPressed() ? true : armed);
					}
				});
			setFocusPainted(false);
			setFocusable(false);
			// useNewFeatures is true, so the Painter client property is the branch that runs.
			if (useNewFeatures)
				{
				this.putClientProperty("Painter", new ArrowButtonPainter());
				}
			else
				{
				this.putClientProperty("Over.Auto", "Over.Auto");
				}
			}

		public ArrowButton(Icon icon, CellRendererPane currentValuePane, JList listBox)
			{
			this();
			setIcon(icon);
			}

		public ArrowButton(Icon aIcon, boolean repeat, CellRendererPane currentValuePane, JList listBox)
			{
			this(aIcon, currentValuePane, listBox);
			}

		public boolean isFocusTraversable()
			{
			return false;
			}


		/**
		 * Ignores the incoming color and returns the combo box background for the enabled or
		 * disabled state, so the button matches the field.
		 */
		class ArrowButtonPainter extends ATFlatPainter<ArrowButton>
			{

			protected Color correctColor(Color in, ArrowButton button)
				{
				Color out = in;
				if (button.isEnabled())
					{
					out = UIManager.getDefaults().getColor("ComboBox.background");
					}
				else
					{
					out = UIManager.getDefaults().getColor("ComboBox.disabledBackground");
					}
				return out;
				}

			}


		}

	/**
	 * Popup with the look-and-feel list border; show selects the current item and computes its own
	 * position before showing.
	 */
	public static class ATComboPopup extends BasicComboPopup
		{


		public ATComboPopup(JComboBox combo)
			{
			super( combo );
			super.setBorder( LAFElements.PopupMenuListBorder.get() );
			}

		protected MouseListener createListMouseListener()
			{
			return new ATListMouseHandler();
			}

		public void show()
			{
			// Selecting first makes the popup open with the current item highlighted and scrolled
			// into view; index -1 clears the selection.
			selectIndex(comboBox.getSelectedIndex());

			Point popupPos = computePopupLocation();
			show( comboBox, popupPos.x, popupPos.y );
			}

		private void selectIndex(int index )
			{
			if(index == -1)
				{
				list.clearSelection();
				}
			else
				{
				list.setSelectedIndex(index);
				list.ensureIndexIsVisible(index);
				}
			}

		/**
		 * Example: a 120-wide box with 1-pixel insets and a 150-wide list gives max(118, 152) =
		 * 152, capped at the screen width; the height comes from the maximum row count.
		 */
		private Point computePopupLocation()
			{
			Dimension popupSize = comboBox.getSize();
			Dimension listSize = getList().getPreferredSize();

			Insets i = this.getInsets();
			int x = 0;
			int width = Math.max(popupSize.width - (i.right + i.left), listSize.width + (i.right + i.left));
			int maxWidth = comboBox.getGraphicsConfiguration().getBounds().width;
			
			width = Math.min(width, maxWidth);
			
			popupSize.setSize(width, getPopupHeightForRowCount( comboBox.getMaximumRowCount()));
			Rectangle popupBounds = computePopupBounds(x, comboBox.getBounds().height, width, popupSize.height);
			Dimension pd = popupBounds.getSize();
			Point p = popupBounds.getLocation();
			// Setting minimum, preferred and maximum to the same size fixes the scroller at the
			// computed bounds.
			scroller.setMaximumSize(pd);
			scroller.setPreferredSize(pd);
			scroller.setMinimumSize(pd);

			list.revalidate();
			return p;
			}

		/**
		 * Works in box-relative coordinates: the screen origin converted into the box gives p,
		 * which shifts the usable screen area. Example: a box at screen y 700 on a 768-high area
		 * gives a limit of -700 + 768 = 68; a 200-high popup at y 20 ends at 220, so it moves to
		 * -200, then -201.
		 */
		protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
			{
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Rectangle screenBounds;

			// Using the desktop bounds for multiscreen devices and multiscreen setups of desktop.
			GraphicsConfiguration gc = comboBox.getGraphicsConfiguration();
			Point p = new Point();
			SwingUtilities.convertPointFromScreen(p, comboBox);
			
			if (gc != null)
				{
				Insets screenInsets = toolkit.getScreenInsets(gc);
				screenBounds = gc.getBounds();
				screenBounds.width -= (screenInsets.left + screenInsets.right);
				screenBounds.height -= (screenInsets.top + screenInsets.bottom);
				screenBounds.x += p.x + screenInsets.left;
				screenBounds.y += p.y + screenInsets.top;
				}
			else
				{
				screenBounds = new Rectangle(p, toolkit.getScreenSize());
				}

			Rectangle rect = new Rectangle(px, py, pw, ph);
			if (py + ph > screenBounds.y + screenBounds.height  &&  ph  < screenBounds.height)
				{
				rect.y = -rect.height;
				}
			// The one-pixel upward shift makes the popup overlap the box edge it touches.
			rect.y -= 1;
			return rect;
			}

		/**
		 * Selection happens only on release: the list index is copied to the box (-1 clears it),
		 * the popup closes, and the editor is given the new item.
		 */
		protected class ATListMouseHandler extends MouseAdapter
			{
			public void mousePressed(MouseEvent anEvent)
				{
				}

			public void mouseReleased(MouseEvent anEvent)
				{
				comboBox.setSelectedIndex(list.getSelectedIndex());
				comboBox.setPopupVisible(false);
				if (comboBox.getEditor() != null)
					{
					comboBox.configureEditor(comboBox.getEditor(), comboBox.getSelectedItem());
					}
				}
			}
		}
	}

/*
 * Color chooser UI whose single chooser panel combines a hue, saturation and brightness grid with
 * three grey rows at the bottom, a strip of recent colors, red, green and blue sliders with
 * numeric fields, and a preview swatch. Each input path ends in setColor, which stores the color,
 * repaints, writes the sliders and fields, notifies the panel's listeners and pushes the color
 * into the selection model; updateChooser brings model changes back the same way. The settingColor
 * and updatingFromText flags keep the sliders' and fields' own change events from feeding back
 * into setColor. Recent colors sit in one static array shared by every panel.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.extensions.log.ILog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicColorChooserUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ATColorChooserUI extends BasicColorChooserUI
{
	/**
	 * Each color chooser gets its own UI, since BasicColorChooserUI keeps the chooser and its panels.
	 */
	public static ComponentUI createUI(JComponent c)
	{
		return new ATColorChooserUI();
	}

	@Override
	protected AbstractColorChooserPanel[] createDefaultChoosers()
	{
		// Only the custom panel is offered, built with the default 200 by 80 grid.
		return new AbstractColorChooserPanel[]{new ColorChooser()};
	}

	/**
	 * All components are created and laid out in the constructor, so buildChooser has nothing left
	 * to build.
	 */
	static class ColorChooser extends AbstractColorChooserPanel implements ChangeListener
	{
		public static interface Listener
		{
		  void colorChanged(Color color);
		}

		/**
		 * Called from setColor in order of addition; exceptions they throw are swallowed.
		 */
		LinkedList<Listener> listeners = new LinkedList<Listener>();

		/**
		 * When set, the preview draws a contrasting square over its middle third.
		 */
		boolean showMarker = false;

		public ColorChooser(boolean showColorMarker)
		{
		  // The default constructor builds the panel first, then the marker flag is set.
		  this();
		  showMarker = showColorMarker;
		}

		@Override
		public void updateChooser()
		{
			// When the model changes, setColor finds the model already holds the color and does
			// not set it again, so the round trip ends here.
			setColor(getColorFromModel());

		}

		@Override
		protected void buildChooser()
		{




		}

		@Override
		public String getDisplayName()
		{
			return null;
		}

		@Override
		public Icon getSmallDisplayIcon()
		{
			return null;
		}

		@Override
		public Icon getLargeDisplayIcon()
		{
			return null;
		}

	  /**
	   * Packed 0xRRGGBB values, indexed [column][row]; each cell is drawn as a 2 by 2 block in
	   * hueImage, so a pixel (x, y) maps to [x/2][y/2].
	   */
	  int[][] colorGrid;

	  GridPanel gridPanel = new GridPanel();
	  JSlider redSlider = new JSlider();
	  JSlider greenSlider = new JSlider();
	  JSlider blueSlider = new JSlider();
	  ValueField redField = new ValueField();
	  ValueField greenField = new ValueField();
	  ValueField blueField = new ValueField();
	  RecentPanel recentPanel = new RecentPanel();
	  JComponent preview = new JComponent() {

		  @Override
		@SuppressWarnings("deprecation")

		  public void paint(java.awt.Graphics g) {
		    // One less than the size so the black border lies inside the component.
		    int w = getWidth()-1;
		    int h = getHeight()-1;
		    g.setColor(color);
		    LAFDrawTools.fillRect(g,0,0,w,h);
		    g.setColor(Color.black);
		    LAFDrawTools.drawRect(g,0,0,w,h);
		    if (showMarker) {
		      // For w = 63, markerX is 21 and the square is 63 - 42 + 1 = 22 pixels wide, the
		      // middle third.
		      int markerX = w / 3;
		      int markerY = h / 3;
		      g.setColor(LAFDrawTools.getContrastColor(color));
		      LAFDrawTools.fillRect(g,markerX,markerY,w-markerX*2+1,h-markerY*2+1);
		    }
		  }};

	  /**
	   * Current color; starts as black until setColor or updateChooser runs.
	   */
	  Color color = Color.black;

	  /**
	   * Twice the grid size in each direction; built once by buildGrid and painted by GridPanel.
	   */
	  private BufferedImage hueImage;

	  /**
	   * Newest color at index 0; Integer.MAX_VALUE marks an empty slot, which RecentPanel draws
	   * crossed out and will not pick.
	   */
	  private static int[] recentColors = new int[50];
	  static {
	    Arrays.fill(recentColors, Integer.MAX_VALUE);
	  }

	  final static int SPACING = 2;

	  public ColorChooser() {
	    // A 200 by 80 grid gives a 400 by 160 pixel hue image.
	    this(200, 80);
	  }

	  public ColorChooser(int width, int height) {
	    // buildGrid also fills hueImage, which GridPanel paints.
	    colorGrid = buildGrid(width, height);
	    setLayout(new GridBagLayout());
	    Dimension sliderSize = new Dimension(50,16);
	    redSlider.setPreferredSize(sliderSize);
	    greenSlider.setPreferredSize(sliderSize);
	    blueSlider.setPreferredSize(sliderSize);

	    // The default minimum of 0 plus this maximum covers one color channel.
	    redSlider.setMaximum(255);
	    greenSlider.setMaximum(255);
	    blueSlider.setMaximum(255);

	    redSlider.setFocusable(false);
	    greenSlider.setFocusable(false);
	    blueSlider.setFocusable(false);

	    // User moves reach stateChanged; moves made by setColor are ignored there through
	    // settingColor.
	    redSlider.addChangeListener(this);
	    greenSlider.addChangeListener(this);
	    blueSlider.addChangeListener(this);

	    Insets sliderInsets = new Insets(SPACING,0,SPACING,0);
	    Insets labelInsets = new Insets(SPACING,5,0,5);
	    // The grid takes row 0 across all four columns and all spare height; the recent strip is
	    // row 1; rows 2 to 4 hold label, slider and field; the preview spans those three rows in
	    // column 3 with 64 pixels of inner padding.
	    add(gridPanel, new GridBagConstraints(0,0,4,1,1,1,GridBagConstraints.CENTER,
	      GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
	    add(recentPanel, new GridBagConstraints(0,1,4,1,1,0,GridBagConstraints.CENTER,
	      GridBagConstraints.BOTH,new Insets(SPACING,0,(SPACING-1),0),0,0));
	    add(new JLabel(UIManager.getString("ColorChooser.rgbRedText")),
	      new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.WEST,
	      GridBagConstraints.NONE,labelInsets,0,0));
	    add(new JLabel(UIManager.getString("ColorChooser.rgbGreenText")),
	      new GridBagConstraints(0,3,1,1,0,0,GridBagConstraints.WEST,
	      GridBagConstraints.NONE,labelInsets,0,0));
	    add(new JLabel(UIManager.getString("ColorChooser.rgbBlueText")),
	      new GridBagConstraints(0,4,1,1,0,0,GridBagConstraints.WEST,
	      GridBagConstraints.NONE,labelInsets,0,0));
	    add(redSlider, new GridBagConstraints(1,2,1,1,0.4,0,GridBagConstraints.CENTER,
	      GridBagConstraints.HORIZONTAL,sliderInsets,0,0));
	    add(greenSlider, new GridBagConstraints(1,3,1,1,0.4,0,GridBagConstraints.CENTER,
	      GridBagConstraints.HORIZONTAL,sliderInsets,0,0));
	    add(blueSlider, new GridBagConstraints(1,4,1,1,0.4,0,GridBagConstraints.CENTER,
	      GridBagConstraints.HORIZONTAL,sliderInsets,0,0));
	    add(redField, new GridBagConstraints(2,2,1,1,0.05,0,GridBagConstraints.CENTER,
	      GridBagConstraints.HORIZONTAL,new Insets(SPACING+3,SPACING+3,0,0),0,0));
	    add(greenField, new GridBagConstraints(2,3,1,1,0.05,0,GridBagConstraints.CENTER,
	      GridBagConstraints.HORIZONTAL,new Insets(SPACING+1,SPACING+3,SPACING+1,0),0,0));
	    add(blueField, new GridBagConstraints(2,4,1,1,0.05,0,GridBagConstraints.CENTER,
	      GridBagConstraints.HORIZONTAL,new Insets(0,SPACING+3,SPACING+3,0),0,0));
	    add(preview, new GridBagConstraints(3,2,1,3,0,0,GridBagConstraints.WEST,
	      GridBagConstraints.BOTH,new Insets(SPACING+3,SPACING+3,SPACING+3,SPACING+3),64,64));
	  }

	public Color getColor()
	{
	    return color;
	  }

	  /**
	   * A color already in the list is not added again; otherwise every entry shifts one place
	   * right, the one at index 49 drops off, and the new color goes to index 0.
	   */
	  public void addRecentColor() {
	    int c = color.getRGB();

	    for (int i = 0; i < recentColors.length; i++) if (recentColors[i] == c) return;

	    System.arraycopy(recentColors, 0, recentColors, 1, recentColors.length-1);
	    recentColors[0] = c;
	    recentPanel.repaint();
	  }

	  Color selectedColor = null;
	  /**
	   * True while setColor writes the sliders and fields, so their change events are not turned
	   * into new colors.
	   */
	  boolean settingColor = false;

	  public void setColor(Color newColor) {
	    color = newColor;
	    selectedColor = newColor;

	    this.gridPanel.repaint();
	    this.recentPanel.repaint();
	    preview.repaint();

	    // The sliders and fields are set together, so their change events make no mixed colors of
	    // their own.
	    settingColor = true;
	    redSlider.setValue(newColor.getRed());
	    greenSlider.setValue(newColor.getGreen());
	    blueSlider.setValue(newColor.getBlue());

	    // When the change comes from typing in a field, the fields are left as typed so a partial
	    // entry is not overwritten.
	    if (!updatingFromText) {
	      redField.setText(String.valueOf(newColor.getRed()));
	      greenField.setText(String.valueOf(newColor.getGreen()));
	      blueField.setText(String.valueOf(newColor.getBlue()));
	    }
	    settingColor = false;

	    // Swallowing listener failures lets the model update below still run.
	    try {
	      for (Listener l : listeners) l.colorChanged(newColor);
	    } catch (Exception e) {

	    }

	    // Only a differing color is pushed, which stops the model listener that calls
	    // updateChooser from looping back.
	    if (!newColor.equals(getColorFromModel())) {
	      getColorSelectionModel().setSelectedColor(newColor);
	    }
	  }

	  public void addListener(Listener l) {
	    listeners.add(l);
	  }

	  public void removeListener(Listener l) {
	    listeners.remove(l);
	  }

	  @Override
	  public void stateChanged(ChangeEvent ev) {
	    // Builds the color from all three slider values together.
	    if (!settingColor) setColor(new Color(redSlider.getValue(), greenSlider.getValue(), blueSlider.getValue()));
	  }

	  private void pickColor(MouseEvent e) {
	    try {
	      int x = e.getX();
	      int y = e.getY();

	      int maxWidth = gridPanel.getWidth()-1;
	      int maxHeight = gridPanel.getHeight()-1;

	      // The point is clamped to the panel, so a drag past its edge picks the nearest border
	      // cell.
	      x = Math.max(0, Math.min(x, maxWidth));
	      y = Math.max(0,  Math.min(y, maxHeight));

	      int rgb = colorGrid[x/2][y/2];
	      // The values carry no alpha bits, so shifting right by 16 leaves just the red byte.
	      setColor(new Color(rgb>>16, rgb>>8&0xff, rgb&0xff));
	    } catch (Exception ex) {
	      ILog.log(4, ex);
	    }
	  }

	  // Hue runs left to right, saturation then brightness top to bottom; the last rows hold a grey scale.
	  private int[][] buildGrid(int width, int height) {
	    hueImage = new BufferedImage(width*2,height*2,BufferedImage.TYPE_INT_RGB);
	    Graphics g = hueImage.createGraphics();

	    int[][] res = new int[width][height];
	    // With width 200, dx is 1 / 199.2, so the last column has hue 199 / 199.2, just short of
	    // wrapping back to red.
	    float dx = 1f / (width-0.8f);
	    // With height 80, dy is 2 / 78: the first 39 rows raise saturation from 2/78 to 1 at full
	    // brightness, and the rows after keep full saturation while brightness falls.
	    float dy = 2f / (height-2);
	    for (int x = 0; x < width; x++) {
	      for (int y = 0; y < height-1; y++) {
	        float val = (y+1) * dy;
	        Color c;
	        // height >> 1 is the midpoint row that separates the saturation half from the
	        // brightness half.
	        if (y+1 < height>>1)
	          c = Color.getHSBColor(x*dx,val,1);
	        else
	          c = Color.getHSBColor(x*dx,1,2-val);
	        res[x][y] = c.getRed()<<16 | c.getGreen()<<8 | c.getBlue();
	        g.setColor(c);
	        LAFDrawTools.fillRect(g, x*2,y*2,2,2);
	      }
	    }
	    for (int x = 0; x < width; x++) {
	      // Zero saturation gives a grey whose brightness rises from black at the left by dx per
	      // column.
	      Color c = Color.getHSBColor(1,0,x*dx);
	      int d = c.getRed()<<16 | c.getGreen()<<8 | c.getBlue();
	      // The grey fills the last three rows, replacing the colored cells there.
	      for (int i = height-3; i < height; i++) {
	        g.setColor(c);
	        LAFDrawTools.fillRect(g, x*2,i*2,2,2);
	        res[x][i] = d;
	      }
	    }
	    g.dispose();
	    return res;
	  }

	  private class GridPanel extends JComponent implements MouseListener, MouseMotionListener {

	    protected GridPanel() {
	      addMouseListener(this);
	      addMouseMotionListener(this);
	    }

		  @Override
		@SuppressWarnings("deprecation")

		  public void paint(Graphics g) {
	      // Marks the grid cell nearest the current color by squared RGB distance, drawing four
	      // white 2 by 2 squares to the left, right, above and below it so the cell itself stays
	      // visible.
	      int nearestX = 0;
	      int nearestY = 0;
	      // Three channels each differing by 255 give the largest possible squared distance.
	      int minDistance = 3*255*255;

	      g.drawImage(hueImage,0,0,null);
	      for (int x = 0; x < colorGrid.length; x++) {
	        for (int y = 0; y < colorGrid[0].length; y++) {
	          int dr = (colorGrid[x][y]>>16) - color.getRed();
	          int dg = (colorGrid[x][y]>>8&0xff) - color.getGreen();
	          int db = (colorGrid[x][y]&0xff) - color.getBlue();
	          int d = dr*dr+dg*dg+db*db;
	          if (d < minDistance) {
	            minDistance = d;
	            nearestX = x;
	            nearestY = y;
	          }
	        }
	      }

	      g.setColor(Color.white);
	      LAFDrawTools.fillRect(g, (nearestX-1)*2,nearestY*2,2,2);
	      LAFDrawTools.fillRect(g, (nearestX+1)*2,nearestY*2,2,2);
	      LAFDrawTools.fillRect(g, nearestX*2,(nearestY-1)*2,2,2);
	      LAFDrawTools.fillRect(g, nearestX*2,(nearestY+1)*2,2,2);
	    }

	    @Override
		public Dimension getPreferredSize() {
	      // Each grid cell is 2 pixels wide and high.
	      return new Dimension(colorGrid.length*2, colorGrid[0].length*2);
	    }

	    @Override
		public void mouseClicked(MouseEvent e) {
	    }

	    @Override
		public void mouseDragged(MouseEvent e) {
	      pickColor(e);
	    }

	    @Override
		public void mouseEntered(MouseEvent e) {
	    }

	    @Override
		public void mouseExited(MouseEvent e) {
	    }

	    @Override
		public void mouseMoved(MouseEvent e) {
	    }

	    @Override
		public void mousePressed(MouseEvent e) {
	      pickColor(e);
	    }

	    @Override
		public void mouseReleased(MouseEvent e) {
	      // Releasing after a press or drag stores the color it ended on in the recent list.
	      addRecentColor();
	    }
	  }

	  private class RecentPanel extends JComponent implements MouseListener, MouseMotionListener {

	    protected RecentPanel() {
	      addMouseListener(this);
	      addMouseMotionListener(this);
	    }

	    @Override
		public Dimension getPreferredSize() {
	      return new Dimension(10,10);
	    }

		  @Override
		@SuppressWarnings("deprecation")

		  public void paint(Graphics g) {
	      int size = getHeight();
	      // Swatches are squares as tall as the panel plus a 1 pixel gap; half the leftover width
	      // centers them. For width 300 and height 10, 300 % 11 = 3, so offset is 1.
	      int offset = (getWidth() % (size+1))>>1;
	      int i = 0;
	      while (offset+size+1 < getWidth()) {
	        // Slots past the 50 stored colors, or still empty, are drawn crossed out.
	        if (i >= recentColors.length || recentColors[i] == Integer.MAX_VALUE) {
	          g.setColor(Color.lightGray);
	          g.drawLine(offset,0,offset+size-1, size-1);
	          g.drawLine(offset,size-1,offset+size-1, 0);
	        } else {
	          g.setColor(new Color(recentColors[i]));
	          g.fillRect(offset,0,size-1,size-1);
	        }
	        g.setColor(Color.black);
	        g.drawRect(offset,0,size-1,size-1);
	        offset += size+1;
	        i++;
	      }
	    }

	    private void pickColor(MouseEvent e) {
	      int size = getHeight();
	      int offset = (getWidth() % (size+1))>>1;
	      // Reverses the paint layout: with offset 1 and size 10, x = 25 gives (25 - 1) / 11 =
	      // slot 2.
	      int pos = (e.getX() - offset) / (size+1);
	      if (pos >= 0 && pos < recentColors.length && recentColors[pos] != Integer.MAX_VALUE) {
	        setColor(new Color(recentColors[pos]));
	      }
	    }

	    @Override
		public void mouseClicked(MouseEvent e) {
	    }

	    @Override
		public void mouseDragged(MouseEvent e) {
	      pickColor(e);
	    }

	    @Override
		public void mouseEntered(MouseEvent e) {
	    }

	    @Override
		public void mouseExited(MouseEvent e) {
	    }

	    @Override
		public void mouseMoved(MouseEvent e) {
	    }

	    @Override
		public void mousePressed(MouseEvent e) {
	      pickColor(e);
	    }

	    @Override
		public void mouseReleased(MouseEvent e) {
	    }
	  }

	  /**
	   * True while typed text is being turned into a color, or while replace rewrites a field, so
	   * field edits and setColor do not re-enter each other.
	   */
	  boolean updatingFromText = false;

	  private class ValueField extends JTextField implements MouseWheelListener {

	    public ValueField() {
	      // The custom document checks every edit, so the field only holds an empty string or a
	      // number from 0 to 255.
	      super(new ValueDocument(), "", 3);
	      addMouseWheelListener(this);
	    }

	    @Override
		protected void processFocusEvent(FocusEvent e) {
	      super.processFocusEvent(e);
	      if (e.getID() == FocusEvent.FOCUS_GAINED) {
	        // Selecting all on focus lets a typed value replace the old one.
	        selectAll();
	      }
	    }

	    @Override
		public void mouseWheelMoved(MouseWheelEvent e) {
	      try {
	        // Rolling the wheel away from the user gives a negative rotation and so raises the
	        // value; it is clamped to 0..255, and non-numeric text makes parsing fail and the
	        // wheel does nothing.
	        int d = Integer.parseInt(getText()) - e.getWheelRotation();
	        if (d < 0) d = 0; else if (d > 255) d = 255;
	        setText(String.valueOf(d));
	      } catch (Exception ex) {

	      }
	    }
	  }

	  private class ValueDocument extends PlainDocument {

	    private boolean isValidValue(String text) {
	      // Empty text is allowed so a field can be cleared while typing a new number.
	      if (text.length() == 0) return true;
	      try {
	        int a = Integer.parseInt(text);
	        return a >= 0 && a < 256;
	      } catch (Exception ex) {
	        return false;
	      }
	    }

	    private void updateColorFromFields() {
	      // The flags block re-entry when setColor writes back into the fields.
	      if (!updatingFromText && !settingColor) {
	        updatingFromText = true;
	        try {
	          setColor(new Color(Integer.parseInt(redField.getText()),
	            Integer.parseInt(greenField.getText()),
	            Integer.parseInt(blueField.getText())));
	        } catch (Exception e) {
	          // An empty field makes parsing fail; the failure is logged and the color stays as it
	          // was.
	          ILog.log(4, e);
	        }

	        updatingFromText = false;
	      }
	    }

	    @Override
		public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
	      String text = getText(0, getLength());
	      String before = text.substring(0, offset);
	      String after = text.substring(offset, text.length());
	      String next = before + str + after;
	      // The edit is applied only if it changes the text and the result stays 0..255; typing 6
	      // after 25 would give 256 and is dropped.
	      if (!text.equals(next) && isValidValue(next)) {
	        super.insertString(offset, str, a);
	      }
	      updateColorFromFields();
	    }

	    @Override
		public void remove(int offset, int length) throws BadLocationException {
	      // Removals made while updatingFromText is set, as during replace, pass without checking
	      // or feeding the color.
	      if (updatingFromText) super.remove(offset, length);
	      else {
	        String text = getText(0, getLength());
	        String before = text.substring(0, offset);
	        String after = text.substring(length+offset, text.length());
	        String next = before + after;
	        if (!text.equals(next) && isValidValue(next)) {
	          super.remove(offset, length);
	          updateColorFromFields();
	        }
	      }
	    }

	    @Override
		public void replace(int offset, int length, String string, AttributeSet a) throws BadLocationException {
	      // The flag holds off color updates until the whole replacement is done, then one update
	      // runs at the end.
	      updatingFromText = true;
	      String old = getText(0, getLength());
	      // A null replacement string counts as deleting the selected range.
	      String next = old.substring(0, offset) + (string == null ? "" : string) + old.substring(offset + length);

	      super.replace(offset, length, string, a);
	      // If the requested text is not a valid value, the old text is put back through a
	      // recursive replace.
	      if (!isValidValue(next)) replace(0, getLength(), old, a);

	      updatingFromText = false;
	      updateColorFromFields();
	    }
	  }
	}
}

/*
 * Stand-in for the outside library's GroupPanel, which is not available: a JPanel whose header,
 * more button and open state are painted and driven by the look and feel's GroupPanelUI.
 */
package com.extensions.gui.components;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JPanel;

public class GroupPanel extends JPanel {
	private Icon icon;
	private boolean open = true;
	private boolean animated;
	private boolean moreButtonActive;
	private boolean headerVisible = true;
	private boolean fullSizeHeader;
	private Color borderColor;
	private Dimension recomendedSize;

	public GroupPanel(String name) {
		setName(name);
	}

	@Override
	public String getUIClassID() {
		return "GroupPanelUI";
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
		invalidateTree();
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Sets the final state and drops the size that stood in while an animation ran.
	 */
	public void setOpen(boolean open) {
		this.open = open;
		recomendedSize = null;
		invalidateTree();
	}

	public boolean isAnimated() {
		return animated;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public boolean isMoreButtonActive() {
		return moreButtonActive;
	}

	public void setMoreButtonActive(boolean moreButtonActive) {
		this.moreButtonActive = moreButtonActive;
		invalidateTree();
	}

	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public boolean isFullSizeHeader() {
		return fullSizeHeader;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
		repaint();
	}

	/**
	 * The size of the open layout, whatever the current state.
	 */
	public Dimension getRealPreferredSize() {
		return super.getPreferredSize();
	}

	/**
	 * Stands for the preferred size until setOpen sets the final state.
	 */
	public void setRecomendedSize(Dimension size) {
		recomendedSize = size;
	}

	/**
	 * A closed panel keeps only its header, which the border's top inset holds.
	 */
	@Override
	public Dimension getPreferredSize() {
		if (recomendedSize != null) {
			return new Dimension(recomendedSize);
		}
		Dimension size = getRealPreferredSize();
		if (!open) {
			size.height = getInsets().top;
		}
		return size;
	}

	public void invalidateTree() {
		revalidate();
		repaint();
	}
}

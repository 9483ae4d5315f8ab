/*
 * Draws a GroupPanel with a header row (optional icon, the panel's name and an optional
 * expand/collapse arrow) and animates opening and closing. createUI binds one UI object to one
 * panel, and installUI attaches a single static GroupBorder as that panel's border and mouse
 * listener. A mouse release inside the header calls setOpen, which either switches the panel at
 * once or renders a snapshot and registers with AnimationProcessor. Each frame, animateNextFrame
 * steps the progress and setSize resizes the panel, while paint draws from the snapshot.
 * animationFinished then commits the open state and restores opacity.
 */
package com.brataza.lib.gui.laf.core;

import com.brataza.lib.gui.laf.base.LAFDrawTools;
import com.brataza.lib.gui.laf.base.LAFElements;
import com.brataza.lib.gui.laf.components.ATFlatPainter;
import com.extensions.gui.components.GroupPanel;
import com.extensions.gui.utils.AnimationProcessor;
import com.extensions.gui.utils.AnimatorTimer;
import com.extensions.gui.utils.DrawTools;
import com.extensions.gui.utils.interfaces.AbstractAnimator;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

public class ATGroupPanelUI extends BasicPanelUI implements AbstractAnimator {
	/**
	 * One border instance is shared by every panel using this UI, so per-panel state such as hover
	 * cannot live in its fields and is stored on each panel instead.
	 */
	private static GroupBorder groupBorder = new GroupBorder();
	/**
	 * correctColor ignores the color passed in and always returns the theme's inactive border
	 * color.
	 */
	private static ATFlatPainter flatPainter = new ATFlatPainter<Component>() {
		@Override
		protected Color correctColor(Color colorInCorrection, Component component) {
			return ATLookAndFeel.PrimaryInactiveBorderColor.get();
		}
	};

	/**
	 * Each call creates a fresh UI bound to the given panel; the cast throws ClassCastException
	 * for any component that is not a GroupPanel.
	 */
	public static ComponentUI createUI(JComponent c) {
		ATGroupPanelUI atGroupPanelUI = new ATGroupPanelUI();
		atGroupPanelUI.groupPanel = (GroupPanel) c;
		return atGroupPanelUI;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		c.setBorder(groupBorder);
		c.addMouseListener(groupBorder);
		c.addMouseMotionListener(groupBorder);
		// The background is forced to white on install, replacing whatever the panel had before.
		c.setBackground(Color.white);
	}

	@Override
	public void uninstallUI(JComponent c) {
		c.removeMouseMotionListener(groupBorder);
		c.removeMouseListener(groupBorder);
		c.setBorder(null);
		super.uninstallUI(c);
	}

	/**
	 * Paints the whole content into an image at the panel's current width and full preferred
	 * height, even while the panel is shrunk. A collapsed 200x30 panel with a preferred height of
	 * 120 gives a 200x120 image.
	 */
	private BufferedImage renderSnapshot() {
		Dimension preferredSize = groupPanel.getRealPreferredSize();
		BufferedImage bufferedImage = groupPanel.getGraphicsConfiguration().createCompatibleImage(groupPanel.getWidth(),
				preferredSize.height);
		Graphics graphics = bufferedImage.getGraphics();
		if (!groupPanel.isOpaque()) {
			Color backgroundColor = null;
			// Searches the panel's ancestors for an opaque container whose background can fill the
			// image first, so transparent areas are not left empty.
			Container parentNode = groupPanel;
			while (parentNode.getParent() != null) {
				if (parentNode.isOpaque()) {
					backgroundColor = parentNode.getBackground();
					break;
				}
				parentNode = parentNode.getParent();
			}
			if (backgroundColor != null) {
				graphics.setColor(backgroundColor);
				LAFDrawTools.fillRect(graphics, 0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
			}
		}
		Rectangle bounds = groupPanel.getBounds();
		// The panel is stretched to full height, laid out and painted, then given its old bounds
		// back, so that content below the visible area is captured.
		groupPanel.setBounds(bounds.x, bounds.y, bounds.width, preferredSize.height);
		groupPanel.validate();
		groupPanel.paint(graphics);
		groupPanel.setBounds(bounds);
		graphics.dispose();
		return bufferedImage;
	}

	private BufferedImage snapshot;

	/**
	 * While opening or closing, the height is interpolated between the header height plus one and
	 * the full height. With a full height of 121, a header of 20 (minimum 21) and progress 0.4,
	 * the height is (100 * 0.4) + 21 = 61.
	 */
	public void setSize() {
		Dimension preferredSize = groupPanel.getRealPreferredSize();
		int minHeight = groupBorder.getHeaderHeigh(groupPanel) + 1;
		if (animationState == STATE_OPENING || animationState == STATE_CLOSING)
			preferredSize.height = (int) ((preferredSize.height - minHeight) * animationProgress) + minHeight;
		groupPanel.setRecomendedSize(preferredSize);
		groupPanel.invalidateTree();
	}

	private static final int STATE_NONE = 0;
	private static final int STATE_CLOSING = 1;
	private static final int STATE_OPENING = STATE_CLOSING + 1;
	private int animationState = STATE_NONE;
	private float animationProgress = 0f;
	private AnimatorTimer animator;
	private boolean wasOpaque;

	@Override
	public void animationStarted() {
		// The previous opacity is saved so that animationFinished can restore it; the panel is
		// forced opaque for the duration of the animation.
		wasOpaque = groupPanel.isOpaque();
		groupPanel.setOpaque(true);
	}

	@Override
	public boolean animateNextFrame(long frame) {
		// Stops the animation if the panel was removed from its parent, or after 100 frames at
		// most.
		if (groupPanel.getParent() == null || frame >= 100)
			return false;
		if (animationState == STATE_OPENING) {
			// Progress moves by 0.2 per frame, so a full open or close takes about five frames.
			// Returning false ends the animation.
			animationProgress += .2f;
			if (animationProgress < 1f) {
				setSize();
				return true;
			}
			return false;
		} else if (animationState == STATE_CLOSING) {
			animationProgress -= .2f;
			if (animationProgress > 0) {
				setSize();
				return true;
			}
			return false;
		}
		return false;
	}

	public void animationFinished() {
		// The panel's own open flag changes only here, so throughout an opening animation the
		// panel still reports itself as closed.
		groupPanel.setOpen(animationState == STATE_OPENING);
		animationState = STATE_NONE;
		groupPanel.setOpaque(wasOpaque);
		// Clearing the snapshot lets setOpen accept requests again.
		snapshot = null;
	}

	private GroupPanel groupPanel;

	@Override
	public long getFrequence() {
		return 16;
	}

	public void setOpen(boolean pOpen) {
		// A non-null snapshot means an animation is running, so toggles requested during it are
		// ignored.
		if (snapshot != null)
			return;
		if (groupPanel.isAnimated()) {
			if (animator == null)
				animator = new AnimatorTimer(40, this);
			snapshot = renderSnapshot();
			if (snapshot != null) {
				// Opening starts from progress 0 (header only) and closing starts from 1 (full
				// height); animateNextFrame moves the progress toward the other end.
				if (pOpen) {
					animationState = STATE_OPENING;
					animationProgress = 0f;
				} else {
					animationState = STATE_CLOSING;
					animationProgress = 1f;
				}
				AnimationProcessor.addAnimator(this);
			}
		} else {
			groupPanel.setOpen(pOpen);
		}
	}

	public void paint(Graphics g, JComponent c) {
		// Once the state is set back to STATE_NONE, normal painting resumes; during the animation
		// the live children are not painted, only the snapshot.
		if (animationState != STATE_NONE) {
			BufferedImage image = snapshot;
			if (image != null) {
				try {
					int minHeight = groupBorder.getHeaderHeigh(groupPanel) + 1;
					int imageHeight = image.getHeight();
					// h is how many rows of content to show below the header. With an image height
					// of 121, minHeight 21 and progress 0.5, h = 50, so snapshot rows 71 to 120
					// are drawn at y = 21.
					int h = (int) ((imageHeight - minHeight) * animationProgress);
					// The header strip is copied from the top of the snapshot at full opacity
					// before the alpha composite is set.
					g.drawImage(image.getSubimage(0, 0, image.getWidth(), minHeight), 0, 0, groupPanel);
					Graphics2D g2d = (Graphics2D) g;
					Composite prev = g2d.getComposite();
					g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
							Math.min(Math.max(animationProgress, 0), 1)));
					if (h > 0 && image != null) {
						g.drawImage(image.getSubimage(0, imageHeight - h, image.getWidth(), h), 0, minHeight,
								groupPanel);
					}
					g2d.setComposite(prev);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			super.paint(g, c);
		}
	}

	/**
	 * Reserves and paints the header as part of the border, and reacts to mouse events to toggle
	 * the panel and highlight the header on hover.
	 */
	protected static class GroupBorder implements Border, MouseMotionListener, MouseListener {
		protected static int headerHGaps = 5;
		protected static Icon openActiveIcon = ATIconFactory.createArrowIcon(SwingConstants.NORTH);
		protected static Icon openIcon = openActiveIcon;
		protected static Icon closeActiveIcon = ATIconFactory.createArrowIcon(SwingConstants.SOUTH);
		protected static Icon closeIcon = closeActiveIcon;

		public void mouseClicked(MouseEvent mouseevent) {
		}

		public void mouseEntered(MouseEvent mouseevent) {
		}

		public void mouseExited(MouseEvent mouseevent) {
			// Every handler casts the source to GroupPanel, so this listener is only valid on
			// GroupPanel instances.
			GroupPanel groupPanel = (GroupPanel) mouseevent.getComponent();
			if (!groupPanel.isMoreButtonActive() || !groupPanel.isEnabled())
				return;
			Rectangle r = getHeaderBounds(mouseevent);
			if (r == null)
				return;
			if (isHovered(groupPanel)) {
				setHovered(groupPanel, false);
				groupPanel.repaint(r);
			}
		}

		public void mousePressed(MouseEvent e) {
			GroupPanel groupPanel = (GroupPanel) e.getComponent();
			if (!groupPanel.isMoreButtonActive() || !groupPanel.isEnabled())
				return;
			Rectangle r = getHeaderBounds(e);
			// A press always clears the hover highlight; mouseReleased restores it through
			// mouseMoved.
			boolean hovered = false;
			if (hovered != isHovered(groupPanel)) {
				setHovered(groupPanel, hovered);
				groupPanel.repaint(r);
			}
		}

		public void mouseReleased(MouseEvent mouseevent) {
			GroupPanel groupPanel = (GroupPanel) mouseevent.getComponent();
			if (groupPanel.isMoreButtonActive() && groupPanel.isEnabled()) {
				Rectangle r = getHeaderBounds(mouseevent);
				// Toggling happens only when the button is released inside the header row, so a
				// press that is dragged out of the header is cancelled.
				if (r != null && r.contains(mouseevent.getPoint())) {
					ATGroupPanelUI ui = (ATGroupPanelUI) groupPanel.getUI();
					ui.setOpen(!groupPanel.isOpen());
				}
			}
			// Recomputes the hover state after the click, because the header height may have
			// changed.
			mouseMoved(mouseevent);
		}

		public void mouseDragged(MouseEvent mouseevent) {
		}

		public void mouseMoved(MouseEvent mouseevent) {
			GroupPanel groupPanel = (GroupPanel) mouseevent.getComponent();
			if (!groupPanel.isMoreButtonActive() || !groupPanel.isEnabled())
				return;
			Rectangle r = getHeaderBounds(mouseevent);
			boolean hovered = r != null && r.contains(mouseevent.getPoint());
			if (hovered != isHovered(groupPanel)) {
				setHovered(groupPanel, hovered);
				groupPanel.repaint(r);
			}
		}

		protected Rectangle getIconBounds(MouseEvent e) {
			GroupPanel groupPanel = (GroupPanel) e.getComponent();
			if (groupPanel.isMoreButtonActive() && groupPanel.isEnabled()) {
				Icon icon = groupPanel.getIcon();
				int iconWidth = icon.getIconWidth();
				int iconHeight = icon.getIconHeight();
				return new Rectangle(groupPanel.getWidth() - iconWidth - headerHGaps + 2,
						2 + (getHeaderHeigh(groupPanel) - iconHeight) >> 1, iconWidth, iconHeight);
			}
			return null;
		}

		protected Rectangle getHeaderBounds(MouseEvent e) {
			GroupPanel groupPanel = (GroupPanel) e.getComponent();
			if (groupPanel.isMoreButtonActive()) {
				// The clickable area spans the full width of the header row, not just the arrow
				// icon.
				return new Rectangle(0, 0, groupPanel.getWidth(), getHeaderHeigh(groupPanel));
			}
			return null;
		}

		/**
		 * The height is the larger of the text height plus 2 and the icon height plus 2, with one
		 * extra pixel when the panel is closed. It is 0 when the header is hidden or there is
		 * neither a name nor an icon. Text 16 and icon 20 give 22, or 23 when closed.
		 */
		protected int getHeaderHeigh(Component pPanel) {
			GroupPanel groupPanel = (GroupPanel) pPanel;
			int height = 0;
			if (groupPanel.isHeaderVisible()) {
				if (groupPanel.getName() != null)
					height = DrawTools.calculateHeight(pPanel.getFontMetrics(pPanel.getFont())) + 2;
				if (groupPanel.getIcon() != null)
					height = Math.max(height, groupPanel.getIcon().getIconHeight() + 2);
				if (!groupPanel.isOpen())
					height += 1;
			}
			return height;
		}

		protected Icon getMoreIcon(GroupPanel groupPanel) {
			// An open panel shows the south arrow and a closed panel shows the north arrow. The
			// active and plain icons are the same objects unless the static fields are reassigned,
			// so hovering changes nothing visible.
			return groupPanel.isOpen() ? isHovered(groupPanel) ? closeActiveIcon : closeIcon
					: isHovered(groupPanel) ? openActiveIcon : openIcon;
		}

		// The hover state is kept as a client property keyed by the panel itself
		private static boolean isHovered(GroupPanel groupPanel) {
			return groupPanel.getClientProperty(groupPanel) != null;
		}

		private static void setHovered(GroupPanel groupPanel, boolean flag) {
			// Putting null removes the property, which is how a panel goes back to not hovered.
			groupPanel.putClientProperty(groupPanel, flag ? groupPanel : null);
		}

		public Insets getBorderInsets(Component pPanel) {
			Insets insets = new Insets(1, 1, 1, 1);
			// One pixel on each side for the frame, plus the header height on top, so that
			// children are laid out below the header.
			insets.top += getHeaderHeigh(pPanel);
			return insets;
		}

		public boolean isBorderOpaque() {
			return true;
		}

		/**
		 * Chooses between three layouts: a plain frame when there is no header content, a
		 * full-width header bar when the more button is active or a full-size header is requested,
		 * and otherwise a tab-shaped label at the top left.
		 */
		public void paintBorder(Component pPanel, Graphics g, int x, int y, int width, int height) {
			GroupPanel groupPanel = (GroupPanel) pPanel;
			int total = 0;
			int tw = 0;
			int th = 0;
			int iw = 0;
			int ih = 0;
			FontMetrics fm = pPanel.getFontMetrics(pPanel.getFont());
			if (groupPanel.isHeaderVisible()) {
				if (groupPanel.getName() != null) {
					th = DrawTools.calculateHeight(pPanel.getFontMetrics(pPanel.getFont()));
					total = th + 2;
					tw = DrawTools.calculateWidth(groupPanel.getName(), fm);
				}
				if (groupPanel.getIcon() != null) {
					ih = groupPanel.getIcon().getIconHeight();
					total = Math.max(total, ih + 2);
					iw = groupPanel.getIcon().getIconWidth();
				}
			}
			if (total <= 0) {
				Color borderColor = groupPanel.getBorderColor();
				if (borderColor == null)
					borderColor = pPanel.isEnabled() ? LAFElements.PrimaryActiveBorderColor.get()
							: LAFElements.PrimaryInactiveBorderColor.get();
				g.setColor(borderColor);
				DrawTools.drawRect(g, x, y, width - 1, height - 1);
				return;
			}
			// l is the width the label needs: a gap on each side plus icon, text and 4 pixels,
			// with one more gap between icon and text when both are present. An icon of 16 and
			// text of 60 give 10 + 16 + 60 + 4 + 5 = 95.
			int l = (headerHGaps << 1) + iw + tw + 4;
			if (iw > 0 && tw > 0)
				l += headerHGaps;
			if (groupPanel.isMoreButtonActive() || groupPanel.isFullSizeHeader()) {
				int miw = 0;
				int mih = 0;
				Icon moreIcon = getMoreIcon(groupPanel);
				if (groupPanel.isMoreButtonActive() && moreIcon != null) {
					mih = moreIcon.getIconHeight();
					miw = moreIcon.getIconWidth();
				}
				// The bar's height also makes room for the arrow icon. Its dividing line is drawn
				// at y = hdrH, not offset by y.
				int hdrH = Math.max(total, mih + 2);
				int w = width - 2;
				Color topColor = UIManager.getColor("Button.background");
				flatPainter.paint(g, topColor, pPanel, x, y, w + 1, hdrH + 1);
				Color borderColor = groupPanel.getBorderColor();
				if (borderColor == null)
					borderColor = pPanel.isEnabled() ? LAFElements.PrimaryActiveBorderColor.get()
							: LAFElements.PrimaryInactiveBorderColor.get();
				g.setColor(borderColor);
				DrawTools.drawRect(g, x, y, width - 1, height - 1);
				LAFDrawTools.drawLine(g, x, hdrH, width, hdrH);
				int hp = headerHGaps + 2;
				if (ih > 0) {
					groupPanel.getIcon().paintIcon(groupPanel, g, hp, hdrH - ih >> 1);
					hp += headerHGaps + iw;
				}
				if (th > 0) {
					String name = groupPanel.getName();
					// The name may use whatever width is left after the icon, two gaps and the
					// arrow; a longer name is clipped and its width measured again.
					int maxName = width - hp - (headerHGaps << 1) - miw;
					if (tw > maxName && name != null) {
						name = DrawTools.getClippingText(name, fm, maxName);
						tw = DrawTools.calculateWidth(name, fm);
					}
					int tp = y + DrawTools.calculateTextYPosition(fm, hdrH);
					if (pPanel.isEnabled()) {
						g.setColor(pPanel.getForeground());
						g.drawString(name, hp, tp);
					} else {
						g.setColor(pPanel.getBackground().brighter());
						g.drawString(name, hp + 1, tp + 1);
						g.setColor(pPanel.getBackground().darker());
						g.drawString(name, hp, tp);
					}
				}
				if (groupPanel.isEnabled() && groupPanel.isMoreButtonActive() && moreIcon != null) {
					// Because of precedence the y coordinate is (1 + y + hdrH - mih) >> 1. With y
					// = 0, hdrH = 22 and mih = 12 the arrow sits at 5.
					moreIcon.paintIcon(groupPanel, g, (x + width) - miw - headerHGaps + 2, 1 + y + (hdrH - mih) >> 1);
				}
				return;
			}
			// The tab is at least a third of the width and at least l, but never wider than width
			// - 2. At width 300 and l 95 it is 100 wide; at width 80 it is 78, so the text loses
			// 17 pixels.
			int lbl = Math.min(width - 2, Math.max(width / 3, l));
			String name = groupPanel.getName();
			if (lbl < l && name != null) {
				name = DrawTools.getClippingText(name, fm, tw - (l - lbl));
				tw = DrawTools.calculateWidth(name, fm);
			}
			Color topColor = UIManager.getColor("Button.background");
			flatPainter.paint(g, topColor, pPanel, x, y, l + 1, total + 1);
			// The polyline goes along the top of the tab, down to the header line, right to the
			// edge, down, back along the bottom and up the left side to close.
			int outline[][] = { { x, lbl + x, lbl + x, (x + width) - 2, (x + width) - 2, x, x },
					{ y, y, y + total, y + total, (y + height) - 2, (y + height) - 2, y } };
			Color borderColor = groupPanel.getBorderColor();
			if (borderColor == null)
				borderColor = pPanel.isEnabled() ? LAFElements.PrimaryActiveBorderColor.get()
						: LAFElements.PrimaryInactiveBorderColor.get();
			g.setColor(borderColor);
			g.drawPolyline(outline[0], outline[1], outline[0].length);
			LAFDrawTools.drawLine(g, x, total, lbl, total);
			// Centers the content inside the tab, with a minimum indent of gap + 2. With lbl 100
			// and l 95 the result is (5 + 10) >> 1 = 7.
			int hp = Math.max(headerHGaps + 2, (lbl - l) + (headerHGaps << 1) >> 1);
			if (ih > 0) {
				groupPanel.getIcon().paintIcon(groupPanel, g, hp, total - ih >> 1);
				hp += headerHGaps + iw;
			}
			if (th > 0) {
				int tp = y + DrawTools.calculateTextYPosition(fm, total);
				if (pPanel.isEnabled()) {
					g.setColor(pPanel.getForeground());
					g.drawString(name, hp, tp);
				} else {
					g.setColor(pPanel.getBackground().brighter());
					g.drawString(name, hp + 1, tp + 1);
					g.setColor(pPanel.getBackground().darker());
					g.drawString(name, hp, tp);
				}
			}
		}

		protected GroupBorder() {
		}
	}

}

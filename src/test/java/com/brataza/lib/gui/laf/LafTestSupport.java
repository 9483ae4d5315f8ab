package com.brataza.lib.gui.laf;

import com.brataza.lib.gui.laf.base.LAFRepository;
import com.brataza.lib.gui.laf.core.ATLookAndFeel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Installs the look and feel as a Swing program does, runs test code on the event thread and
 * paints components into images.
 */
public final class LafTestSupport {
	public interface Body {
		void run() throws Exception;
	}

	private LafTestSupport() {
	}

	public static void install() throws Exception {
		// The look and feel is installed on the event thread, where the tests also create and
		// paint their components.
		onEdt(() -> {
			UIManager.setLookAndFeel(new ATLookAndFeel());
			LAFRepository.update();
		});
	}

	public static void onEdt(Body body) throws Exception {
		call(() -> {
			body.run();
			return null;
		});
	}

	public static <T> T call(Callable<T> body) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Throwable> failure = new AtomicReference<>();
		// invokeAndWait throws an Error when it is called on the event thread itself. So call,
		// onEdt and install can't be nested inside a body.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(body.call());
			} catch (Throwable t) {
				failure.set(t);
			}
		});
		if (failure.get() instanceof Exception) {
			throw (Exception) failure.get();
		}
		if (failure.get() != null) {
			throw (Error) failure.get();
		}
		return result.get();
	}

	/** Polls the condition on the event thread until it holds; fails after 30 seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is 30000 ms. The condition is checked once more after it passes, before the
		// failure.
		long end = System.currentTimeMillis() + 30000;
		while (!call(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Sleeps on the calling thread, which lets the event thread process pending events
			// between polls.
			Thread.sleep(5);
		}
	}

	/** The components that ask to be repainted while the body runs. */
	public static Set<JComponent> repaintedBy(Body body) throws Exception {
		Set<JComponent> repainted = new HashSet<>();
		// The global manager is restored in finally, even when the body throws.
		RepaintManager old = RepaintManager.currentManager(null);
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				// Dirty regions are only recorded, so nothing is painted while the body runs.
				repainted.add(c);
			}
		});
		try {
			body.run();
		} finally {
			RepaintManager.setCurrentManager(old);
		}
		return repainted;
	}

	/** Lays the component out at the given size and paints it on white. */
	public static BufferedImage paint(java.awt.Container c, int width, int height) {
		c.setSize(width, height);
		// Only the container and its direct children are laid out. Deeper descendants keep their
		// current layout.
		c.doLayout();
		for (java.awt.Component child : c.getComponents()) {
			child.doLayout();
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		// Untouched pixels read as opaque white, not as transparent 0.
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		c.paint(g);
		g.dispose();
		return image;
	}

	public static Color pixel(BufferedImage image, int x, int y) {
		// true keeps the alpha, so a translucent pixel doesn't equal its opaque colour.
		return new Color(image.getRGB(x, y), true);
	}

	public static boolean contains(BufferedImage image, Color color) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// The comparison covers alpha as well as the colour.
				if (image.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	public static void mouse(JComponent c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Presses the key on the component, handed on as the keyboard focus manager does. */
	public static void key(JComponent c, int keyCode) {
		// redispatchEvent hands the event to the component without the focus manager retargeting
		// it to the focus owner.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c,
				new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	/** Gives the component the focus (FOCUS_GAINED) or takes it (FOCUS_LOST), as the focus manager does. */
	public static void focus(JComponent c, int id) {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c, new FocusEvent(c, id));
	}
}

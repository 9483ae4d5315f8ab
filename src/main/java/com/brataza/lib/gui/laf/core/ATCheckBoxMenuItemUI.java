/*
 * UI delegate for check box menu items that builds on the shared menu item base under the
 * "CheckBoxMenuItem" property prefix and replaces its mouse handling. A release inside the item
 * closes the whole menu and clicks the item, other events inside select the given path, and
 * leaving an armed item removes it from the selection.
 */
package com.brataza.lib.gui.laf.core;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.plaf.ComponentUI;

public class ATCheckBoxMenuItemUI extends ATAbstractMenuItemUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new ATCheckBoxMenuItemUI();
	}

	@Override
	protected String getPropertyPrefix()
	{
		return "CheckBoxMenuItem";
	}

	@SuppressWarnings("deprecation")

	public void processMouseEvent(JMenuItem item, MouseEvent e, MenuElement[] path, MenuSelectionManager manager)
	{
		Point p = e.getPoint();
		if (p.x >= 0 && p.x < item.getWidth() && p.y >= 0 && p.y < item.getHeight())
		{
			if (e.getID() == MouseEvent.MOUSE_RELEASED)
			{
				manager.clearSelectedPath();
				// A zero press time makes the click fire at once, after the menu is already
				// cleared.
				item.doClick(0);
			}
			else
			{
				manager.setSelectedPath(path);
			}
		}
		else if (item.getModel().isArmed())
		{
			// Copying every element but the last keeps the parent menus selected.
			MenuElement[] newPath = new MenuElement[path.length - 1];
			int i = 0;
			for (int c = path.length - 1; i < c; ++i)
			{
				newPath[i] = path[i];
			}
			manager.setSelectedPath(newPath);
		}
	}
}

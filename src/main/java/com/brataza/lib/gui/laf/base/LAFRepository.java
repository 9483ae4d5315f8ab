/*
 * Copies UIManager's current value for each LAFElement declared in LAFElements into that element,
 * so later get calls return this snapshot; keys with no entry keep their previous value, and any
 * exception stops the loop.
 */
package com.brataza.lib.gui.laf.base;

import java.lang.reflect.Field;

import javax.swing.UIManager;

public class LAFRepository  implements LAFElements {

	
	public static void update() {
		try {

			
			
			Class clazz = LAFElements.class;
			for(Field f : clazz.getDeclaredFields()) {
				if(LAFElement.class.isAssignableFrom(f.getType())) {
					LAFElement elem = (LAFElement)f.get(null);
					if(elem.getKey() == null) {
						continue;
					}
					Object instance = UIManager.get(elem.getKey()); // Find the UIDefault
					if(instance != null) {
						elem.set(instance);
					}
				}
			}
			
			
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		
	}
	
}

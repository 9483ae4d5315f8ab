/*
 * Wraps a UIManager key: get returns the value given to set, or, while none is set, looks the key
 * up in UIManager on each call.
 */
package com.brataza.lib.gui.laf.base;

import javax.swing.UIManager;

public class LAFElement<T> {

	T value = null;
	String key = null;
	
	
	public LAFElement() {
		
	}
	
	public LAFElement(String key) {
		this.key = key;
	}
	
	
	
	public T get() {
		if(value == null && key != null) {
			return (T) UIManager.get(key);
		}
		return value;
	}
	
	public String getKey() {
		return key;
	}
	
	public <E extends T> void set(E value) {
		this.value = value;
	}
	
	
}

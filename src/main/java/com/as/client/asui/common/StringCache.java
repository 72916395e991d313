/*
 * Holds string pairs in one static map shared by every caller, with no removal or clearing.
 */
package com.as.client.asui.common;

import java.util.HashMap;

public final class StringCache {
	private static final HashMap<String, String> entries = new HashMap<String, String>();
	
	
	/**
	 * Returns the value previously stored under the key, or null when there was none.
	 */
	public static String putValue(String key, String value) {
		return entries.put(key, value);
	}
	
	
	public static String getValue(String key) {
		return entries.get(key);
	}
}

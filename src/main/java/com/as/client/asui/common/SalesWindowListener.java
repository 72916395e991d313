/*
 * When a watched window closes, calls the static SalesTopComponent.onWindowClosed with null. The
 * component passed in is not kept.
 */
package com.as.client.asui.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SalesWindowListener extends WindowAdapter {

	SalesWindowListener(SalesTopComponent component) {
	}
	
	@Override
	public void windowClosed(WindowEvent windowEvent) {
		SalesTopComponent.onWindowClosed(null);
	}
}

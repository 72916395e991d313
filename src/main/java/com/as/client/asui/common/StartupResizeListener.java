/*
 * Component adapter bound to one StartupWindowTopComponent that reacts only to resizing; moved,
 * shown and hidden events keep ComponentAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards resize events to the owner's formComponentResized.
 */
final class StartupResizeListener extends ComponentAdapter {

	private StartupWindowTopComponent owner;

	StartupResizeListener(StartupWindowTopComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void componentResized(ComponentEvent e) {
		owner.formComponentResized(e);
	}
}

package com.as.client.asui.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards resize events to StartupWindowTopComponent.onComponentResized for the stored owner.
 */
final class StartupResizeListener extends ComponentAdapter {

	private StartupWindowTopComponent owner;

	StartupResizeListener(StartupWindowTopComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void componentResized(ComponentEvent e) {
		StartupWindowTopComponent.onComponentResized(owner, e);
	}
}

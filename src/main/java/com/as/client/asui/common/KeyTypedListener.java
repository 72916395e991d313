/*
 * Passes every typed key to the owning dialog's mobile field handler; press and release events
 * keep the adapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyTypedListener extends KeyAdapter {
	private EventPlannerDialog owner;
	
	KeyTypedListener(EventPlannerDialog owner){
		this.owner = owner;
	}
    @Override
    public final void keyTyped(KeyEvent evt) {
        owner.mobileFieldKeyTyped(evt);
    }
}

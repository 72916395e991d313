/*
 * Focus adapter that sends each focus-gained and focus-lost event, with the BatchDetailPanel given
 * at construction, to that panel class's static onSecondaryFocusGained and onSecondaryFocusLost
 * handlers.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusListenerSecondary extends FocusAdapter {

        private BatchDetailPanel owner;

        FocusListenerSecondary(BatchDetailPanel owner) {
                super();
                this.owner = owner;
        }

        @java.lang.Override
        public final void focusGained(FocusEvent evt) {
                BatchDetailPanel.onSecondaryFocusGained(owner, evt);
        }

        @java.lang.Override
        public final void focusLost(FocusEvent evt) {
                BatchDetailPanel.onSecondaryFocusLost(owner, evt);
        }

}

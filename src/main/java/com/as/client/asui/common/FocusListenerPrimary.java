/*
 * Focus adapter that sends each focus-gained and focus-lost event, with the BatchDetailPanel given
 * at construction, to that panel class's static onPrimaryFocusGained and onPrimaryFocusLost
 * handlers.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusListenerPrimary extends FocusAdapter {

        private BatchDetailPanel owner;

        FocusListenerPrimary(BatchDetailPanel owner) {
                super();
                this.owner = owner;
        }

        @java.lang.Override
        public final void focusGained(FocusEvent evt) {
                BatchDetailPanel.onPrimaryFocusGained(owner, evt);
        }

        @java.lang.Override
        public final void focusLost(FocusEvent evt) {
                BatchDetailPanel.onPrimaryFocusLost(owner, evt);
        }

}

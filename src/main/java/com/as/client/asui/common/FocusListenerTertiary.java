/*
 * Focus adapter that sends each focus-gained and focus-lost event, with the BatchDetailPanel given
 * at construction, to that panel class's static onTertiaryFocusGained and onTertiaryFocusLost
 * handlers.
 */
package com.as.client.asui.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusListenerTertiary extends FocusAdapter {

        private BatchDetailPanel owner;

        FocusListenerTertiary(BatchDetailPanel owner) {
                super();
                this.owner = owner;
        }

        @java.lang.Override
        public final void focusGained(FocusEvent evt) {
                BatchDetailPanel.onTertiaryFocusGained(owner, evt);
        }

        @java.lang.Override
        public final void focusLost(FocusEvent evt) {
                BatchDetailPanel.onTertiaryFocusLost(owner, evt);
        }

}

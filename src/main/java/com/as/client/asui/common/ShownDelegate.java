/*
 * Forwards component-shown events to the owning SearchFieldPanel's formComponentShown method;
 * other component events keep ComponentAdapter's empty defaults.
 */
package com.as.client.asui.common;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ShownDelegate extends ComponentAdapter {

    private SearchFieldPanel owner;

    ShownDelegate(SearchFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void componentShown(ComponentEvent e) {
        owner.formComponentShown(e);
    }
}

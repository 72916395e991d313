/*
 * Serializable object whose readResolve makes deserialization yield
 * StartupWindowTopComponent.getDefault() in place of itself.
 */
package com.as.client.asui.common;

import java.io.Serializable;

final class StartupWindowResolver implements Serializable {

        public final Object readResolve() {
                return StartupWindowTopComponent.getDefault();
        }

}

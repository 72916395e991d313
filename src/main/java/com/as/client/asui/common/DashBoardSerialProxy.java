package com.as.client.asui.common;

import java.io.Serializable;

/**
 * What DashBoardWindowTopComponent is stored as by the window system: read back as the one
 * dashboard window.
 */
final class DashBoardSerialProxy implements Serializable {

    private static final long serialVersionUID = 1L;

    public Object readResolve() {
        return DashBoardWindowTopComponent.getDefault();
    }
}

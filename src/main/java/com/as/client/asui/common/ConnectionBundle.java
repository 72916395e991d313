package com.as.client.asui.common;

/**
 * Anchor of the connection texts (Bundle.properties beside it) that the status line shows.
 */
public final class ConnectionBundle {

    private ConnectionBundle() {
    }
}

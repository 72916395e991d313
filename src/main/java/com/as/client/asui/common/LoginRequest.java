/*
 * Holds one login request as a fixed id, name, description, module code and visibility flag. Its
 * only mutable state is the active flag, which LoginRequestRegistry and LoginRequestTableModel
 * switch on and off.
 */
package com.as.client.asui.common;

public final class LoginRequest {
    private final int id;
    private final String name;
    private final String description;
    private final String module;
    /**
     * Active marks the request as chosen. The registry reads it back in getSelectedKeys and
     * getSelectedRequests.
     */
    private boolean active;
    /**
     * When false, applySelection runs this request only if the client session allows its item key.
     */
    private final boolean visible;

    public LoginRequest(int id, String name, String description, String module, boolean active, boolean visible) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.module = module;
        this.active = false;
        this.visible = visible;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final String getModule() {
        return module;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}

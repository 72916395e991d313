/*
 * Keeps one ordered, id-keyed catalogue of login requests for the client and turns a ';'-separated
 * key string into actions. applySelection parses the keys, opens the matching DashboardWindow view
 * for each permitted request, and then makes the active flags match the keys it accepted.
 * getSelectedKeys and getSelectedRequests read those same flags back. The table model changes the
 * flags through setRequestActive or directly on the shared objects.
 */
package com.as.client.asui.common;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.as.common.utils.StringTools;
import com.as.common.utils.ValueTools;

public final class LoginRequestRegistry {

    private final ClientSession client;
    /**
     * Created lazily on the first getInstance call, so the company flags checked in the
     * constructor are read once, when that call happens.
     */
    private static LoginRequestRegistry instance;
    /**
     * LinkedHashMap keeps insertion order, so the rows, selected keys and joined key strings
     * follow the order the constructor adds requests: 3 (if returns are enabled), then 2, then 1.
     */
    private final Map<Integer, LoginRequest> requests;
    /**
     * Holds the keys accepted by the last applySelection call. getSelectedKeys does not use this
     * set; it reads the active flags instead.
     */
    private final Set<Integer> selectedKeys;

    public static LoginRequestRegistry getInstance() {
        if (instance == null) {
            instance = new LoginRequestRegistry();
        }
        return instance;
    }

    private LoginRequestRegistry() {
        this.requests = new LinkedHashMap<>();
        this.selectedKeys = new LinkedHashSet<>();
        // The session must be ready before the first getInstance call, because the constructor
        // reads its company message at once.
        this.client = ClientSession.getInstance();

        if (this.client.getCompanyMessage().isReturnsEnabled()) {
            this.addRequest(new LoginRequest(3, "Returns Status", "Show GST Filed Return Status", "FIN", false, true));
        }

        if (!this.client.getCompanyMessage().isFinanceEnabled()) {
        }

        this.addRequest(new LoginRequest(2, "Finance Dashboard", "Show Finance Dashboard", "FIN", false, true));
        // Request 1 is built with visible set to false, so applySelection runs it only when
        // client.isAllowed approves its item key.
        this.addRequest(new LoginRequest(1, "PDC VOUCHER", "Show Pending PDC Vouchers (Up to Today)", "FIN", false, false));
    }

    /**
     * Returns the map's live values view, not a copy, so callers share the same LoginRequest
     * objects.
     */
    public final Collection<LoginRequest> getRequests() {
        return this.requests.values();
    }

    /**
     * Built fresh from the active flags on each call, so it reflects table edits made after
     * applySelection.
     */
    public final Set<Integer> getSelectedKeys() {
        Set<Integer> keys = new LinkedHashSet<>();
        for (LoginRequest req : this.requests.values()) {
            if (req.isActive()) {
                keys.add(req.getId());
            }
        }
        return keys;
    }

    public final Set<LoginRequest> getSelectedRequests() {
        Set<LoginRequest> req = new LinkedHashSet<>();
        for (LoginRequest l : this.requests.values()) {
            if (l.isActive()) {
                req.add(l);
            }
        }
        return req;
    }

    /**
     * An unknown key is silently ignored.
     */
    public final void setRequestActive(Integer key, boolean active) {
        LoginRequest request;
        if ((request = this.requests.get(key)) != null) {
            request.setActive(active);
        }
    }

    /**
     * Runs the requests named by the ';'-separated keys and marks them as the active ones.
     */
    public final void applySelection(String keys) {
        // Cleared before the blank check, so a blank string empties the set but leaves every
        // active flag as it was.
        this.selectedKeys.clear();

        if (StringTools.isBlank(keys)) {
            return;
        }

        // Example: "2; 1" trims to 2 and 1. Request 2 is visible and shows the finance dashboard.
        // Request 1 runs only if its item key is allowed. If it is not, only request 2 ends up
        // active. A repeated key runs its view again, but the set keeps it once.
        for (String key : keys.split(";")) {
            int k = ValueTools.parseInt(key.trim());
            LoginRequest request;
            // Keys with no registered request, and hidden requests the client is not allowed, are
            // skipped without any message.
            if ((request = this.requests.get(k)) != null && (request.isVisible() || client.isAllowed(ItemKeys.toKey(k)))) {
                switch (k) {
                    case 1:
                        DashboardWindow.getInstance();
                        DashboardWindow.showPdcVouchers();
                        break;
                    case 2:
                        DashboardWindow.getInstance();
                        DashboardWindow.showFinanceDashboard();
                        break;
                    case 3:
                        DashboardWindow.getInstance();
                        DashboardWindow.showReturnsStatus();
                        break;
                }
                this.selectedKeys.add(k);
            }
        }

        // Runs only after the loop, so each request's flag ends up true exactly when its key was
        // accepted above.
        for (LoginRequest req : this.requests.values()) {
            req.setActive(this.selectedKeys.contains(req.getId()));
        }
    }

    private void addRequest(LoginRequest request) {
        // Ids must be unique; a repeated id throws instead of overwriting the earlier entry.
        if (this.requests.containsKey(request.getId())) {
            throw new IllegalStateException("Duplicate login request key: " + request.getId());
        }
        this.requests.put(request.getId(), request);
    }
}

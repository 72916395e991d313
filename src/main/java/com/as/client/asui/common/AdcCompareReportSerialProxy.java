/*
 * Replaces each deserialized copy with the shared instance returned by
 * AdcCompareReportTopComponent.getDefault(), through readResolve.
 */
package com.as.client.asui.common;

import java.io.Serializable;

final class AdcCompareReportSerialProxy implements Serializable {
    public final Object readResolve() {
        return AdcCompareReportTopComponent.getDefault();
    }
}

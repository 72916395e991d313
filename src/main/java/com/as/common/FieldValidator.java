package com.as.common;

import java.util.regex.Pattern;

/** Format checks of entered registration numbers. */
public final class FieldValidator {

    private static final Pattern GSTIN = Pattern.compile("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]");

    private FieldValidator() {
    }

    /** A GSTIN: state code, PAN, entity number, "Z" and a check character, e.g. 27AAPFU0939F1ZV. */
    public static boolean isValidGstNumber(String gstNo) {
        return gstNo != null && GSTIN.matcher(gstNo.trim().toUpperCase()).matches();
    }
}

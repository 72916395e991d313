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

    /** A 10-digit mobile number starting with 6 to 9. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    /** A latitude (-90..90) and longitude (-180..180), each written with at least 6 decimal places. */
    public static boolean isValidCoordinates(String latitude, String longitude) {
        String decimal = "-?[0-9]{1,3}\\.[0-9]{6,}";
        return latitude != null && longitude != null && latitude.matches(decimal) && longitude.matches(decimal)
                && Math.abs(Double.parseDouble(latitude)) <= 90 && Math.abs(Double.parseDouble(longitude)) <= 180;
    }
}

package com.as.common;

/**
 * Field checks shared by the client and the server.
 */
public final class Validator {

    private Validator() {
    }

    /**
     * A mobile number is ten digits starting with 6, 7, 8 or 9 (an Indian mobile); spaces and a
     * leading +91, 91 or 0 are allowed.
     */
    public static boolean isValidMobile(String mobile) {
        if (mobile == null) {
            return false;
        }
        String m = mobile.replace(" ", "").replace("-", "");
        if (m.startsWith("+91")) {
            m = m.substring(3);
        } else if (m.length() == 12 && m.startsWith("91")) {
            m = m.substring(2);
        } else if (m.length() == 11 && m.startsWith("0")) {
            m = m.substring(1);
        }
        return m.matches("[6-9][0-9]{9}");
    }
}

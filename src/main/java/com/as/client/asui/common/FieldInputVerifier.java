/*
 * Validates and normalizes Swing text fields and form panels. When a rule fails, it shows an error
 * dialog, moves focus back to the component and returns false. The Swing verify hook and
 * validateField both send JTextField checks through one rule switch keyed by a test name, while
 * the FormPanel checks and the percentage check stand alone. The trimmed get and set helpers
 * convert field text to and from String, BigDecimal or Long, and each gives its own result for
 * blank input. containsDuplicate and isRestrictedName check names against existing records and
 * against the OptionLists keywords.
 */
package com.as.client.asui.common;

import java.awt.Toolkit;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import com.as.common.messages.Account;
import com.as.common.messages.ItemGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.Party;
import com.as.common.utils.FileCrypto;

public final class FieldInputVerifier extends InputVerifier {

    /**
     * Swing calls this before focus leaves the component, and returning false keeps focus there.
     * Only JTextField inputs are checked, under the general non-empty rule with an empty label, so
     * the message reads just " cannot be left empty".
     */
    @Override
    public final boolean verify(final JComponent input) {
        if (input instanceof JTextField) {
            return validateByType(input, "general", "");
        }
        return true;
    }

    /**
     * Callers choose a rule by name here. Components that are not text fields always pass, which
     * also keeps the cast in validateByType from failing.
     */
    public final boolean validateField(final JComponent value, final String test, final String item) {
        if (value instanceof JTextField) {
            return validateByType(value, test, item);
        }
        return true;
    }

    /**
     * A value that is blank after trimming is reported with a beep. A non-blank value that the
     * FormPanel rejects gets a plain "Wrong entry" error with no beep. Both errors are placed on
     * the panel's grandparent component.
     */
    public static boolean validateCustomField(final FormPanel value, final String item) {
        if (value.getValue().trim().length() == 0) {
            DialogUtils.showError(value.getParent().getParent(), item + " cannot be left empty");
            Toolkit.getDefaultToolkit().beep();
            value.requestFocus();
            return false;
        } else if (!value.hasValidEntry()) {
            DialogUtils.showError(value.getParent().getParent(), "Wrong entry");
            value.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Treats null on either side as zero, so a null value compares equal to zero instead of
     * throwing.
     */
    private static int compareNullSafe(final BigDecimal a, final BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).compareTo(b == null ? BigDecimal.ZERO : b);
    }

    public final boolean validatePercentage(final JTextField value, final String item, final BigDecimal val) {
        // BigDecimal.compareTo returns only -1, 0 or 1, so both bounds are allowed: 100 and 0
        // pass, 100.01 and -0.5 fail, and null passes because it counts as zero.
        if (compareNullSafe(val, new BigDecimal(100)) == 1 || compareNullSafe(val, BigDecimal.ZERO) == -1) {
            DialogUtils.showInfo(ClientSession.getInstance().getMainFrame(), item + " value in the range from 0-100.");
            value.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Applies the rule named by test to a component that must be a JTextField, and unknown test
     * names pass. On failure it refocuses the field and selects all its text so the user can
     * retype it. "email" and "ReqEmail" get the same check here.
     */
    private static boolean validateByType(final JComponent value, final String test, final String item) {
        final JTextField value2 = (JTextField) value;
        if (test.equals("name")) {
            if (value2.getText().trim().length() == 0) {
                // The label gets " Name" appended, so item "Party" yields "Party Name cannot be
                // left empty".
                DialogUtils.showError(value.getParent().getParent(), item + " Name cannot be left empty");
                value2.requestFocus();
                value2.selectAll();
                return false;
            } else if (FieldInputVerifier.isRestrictedName(value2.getText())) {
                DialogUtils.showError(value.getParent().getParent(), item + " This name is a restricted value.\n Try Another.");
                value2.requestFocus();
                value2.selectAll();
                return false;
            }
        } else if (test.equals("password")) {
            // Only blank passwords are rejected here.
            if (value2.getText().trim().length() == 0) {
                DialogUtils.showError(value.getParent().getParent(), "Password cannot be left empty");
                value2.requestFocus();
                value2.selectAll();
                return false;
            }
        } else if (test.equals("mobile")) {
            if (!FileCrypto.isValidMobile(value2.getText())) {
                DialogUtils.showError(value.getParent().getParent(), "Enter a valid mobile number.");
                value2.requestFocus();
                value2.selectAll();
                return false;
            }
        } else if (test.equals("email") || test.equals("ReqEmail")) {
            if (!FileCrypto.isValidEmail(value2.getText())) {
                DialogUtils.showError(value.getParent().getParent(), "Enter Valid email address");
                value2.requestFocus();
                value2.selectAll();
                return false;
            }
        } else if (test.equals("general")) {
            if (value2.getText().trim().length() == 0) {
                DialogUtils.showError(value.getParent().getParent(), item + " cannot be left empty");
                value2.requestFocus();
                value2.selectAll();
                return false;
            }
        }
        return true;
    }

    /**
     * Same checks and messages as validateCustomField: a blank value beeps, and a rejected entry
     * shows "Wrong entry".
     */
    public static boolean validateEntryChecked(final FormPanel value, final String item) {
        if (value.getValue().trim().length() == 0) {
            DialogUtils.showError(value.getParent().getParent(), item + " cannot be left empty");
            Toolkit.getDefaultToolkit().beep();
            value.requestFocus();
            return false;
        } else if (!value.hasValidEntry()) {
            DialogUtils.showError(value.getParent().getParent(), "Wrong entry");
            value.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string rather than null for null or blank text; "  A1 " gives "A1".
     */
    public static String getTrimmedText(final JTextField value) {
        final String toReturn;
        if (value.getText() == null || value.getText().trim().length() == 0) {
            toReturn = "";
        } else {
            toReturn = value.getText().trim();
        }
        return toReturn;
    }

    /**
     * Null or blank input clears the field, and any other input is stored trimmed.
     */
    public static void setTrimmedText(final JTextField value, final String item) {
        if (item == null || item.trim().length() == 0) {
            value.setText("");
        } else {
            value.setText(item.trim());
        }
    }

    /**
     * Unlike the JTextField overload, blank text yields null here.
     */
    public static String getTrimmedText(final JTextArea value) {
        String toReturn = null;
        final String test = value.getText().trim();
        if (test != null && test.trim().length() != 0) {
            toReturn = test;
        }
        return toReturn;
    }

    public static void setTrimmedText(final JTextArea value, final String item) {
        if (item == null || item.trim().length() == 0) {
            value.setText("");
        } else {
            value.setText(item.trim());
        }
    }

    /**
     * Like the JTextArea overload, a blank FormPanel value yields null.
     */
    public static String getTrimmedValue(final FormPanel value) {
        String toReturn = null;
        final String test = value.getValue().trim();
        if (test != null && test.trim().length() != 0) {
            toReturn = test;
        }
        return toReturn;
    }

    public static void setTrimmedValue(final FormPanel value, final String item) {
        if (item == null || item.trim().length() == 0) {
            value.setValue("");
        } else {
            value.setValue(item.trim());
        }
    }

    /**
     * Returns null for blank text and also for text BigDecimal cannot parse, because the parse
     * exception is swallowed: "12.50" gives 12.50 and "12,5" gives null.
     */
    public static BigDecimal getDecimal(final JTextField value) {
        final String toReturn;
        BigDecimal toReturnDecimal = null;
        toReturn = value.getText().trim();
        if (toReturn != null && toReturn.trim().length() != 0) {
            try {
                toReturnDecimal = new BigDecimal(toReturn);
            } catch (Exception e) {
            }
        }
        return toReturnDecimal;
    }

    public static void setDecimal(final JTextField value, final BigDecimal item) {
        // A null value is shown as "0" rather than as an empty field.
        final BigDecimal itemToAssign = item != null ? item : BigDecimal.ZERO;
        String stringToAssign = itemToAssign.toString().trim();
        value.setText(stringToAssign);
    }

    /**
     * Unlike getDecimal, blank or unparsable text gives 0 rather than null: "42" gives 42 and
     * "4.2" gives 0.
     */
    public static Long getLong(final JTextField value) {
        final String toReturn;
        Long toReturnDecimal = 0L;
        toReturn = value.getText().trim();
        if (toReturn != null && toReturn.trim().length() != 0) {
            try {
                toReturnDecimal = new Long(toReturn);
            } catch (Exception e) {
            }
        }
        return toReturnDecimal;
    }

    /**
     * Null clears the field, whereas setDecimal writes 0.
     */
    public static void setLong(final JTextField value, final Long item) {
        if (item == null) {
            value.setText("");
        } else {
            String stringToAssign = item.toString().trim();
            value.setText(stringToAssign);
        }
    }

    /**
     * Reports whether text matches the name of any element in list, ignoring case and surrounding
     * spaces. The runtime type of what decides which element type list is cast to. It returns
     * false for a null list, for a what of none of the four handled types, or when nothing
     * matches, and it skips null elements.
     */
    public static boolean containsDuplicate(final String text, Vector list, final Object what, final boolean bypass, final String name) {
        // With bypass set and a name given, text equal to that name does not count as a duplicate,
        // so keeping a record's own name passes. For example, text "Rice " with name "rice"
        // returns false before the list is searched.
        if (bypass) {
            if (name != null) {
                if (equalsIgnoreCaseTrimmed(text, name)) {
                    return false;
                }
            }
        }
        if (what instanceof ItemMaster) {
            if (list == null) {
                return false;
            }
            for (ItemMaster params : (Vector<ItemMaster>) list) {
                if (params == null) {
                    continue;
                }
                if (params.getName().trim().toLowerCase().equals(text.trim().toLowerCase())) {
                    return true;
                }
            }
        } else if (what instanceof Account) {
            if (list == null) {
                return false;
            }
            for (Account params : (Vector<Account>) list) {
                if (params == null) {
                    continue;
                }
                if (params.getName().trim().toLowerCase().equals(text.trim().toLowerCase())) {
                    return true;
                }
            }
        } else if (what instanceof ItemGroup) {
            if (list == null) {
                return false;
            }
            for (ItemGroup params : (Vector<ItemGroup>) list) {
                if (params == null) {
                    continue;
                }
                if (params.getName().trim().toLowerCase().equals(text.trim().toLowerCase())) {
                    return true;
                }
            }
        } else if (what instanceof Party) {
            if (list == null) {
                return false;
            }
            for (Party params : (Vector<Party>) list) {
                if (params == null) {
                    continue;
                }
                if (params.getName().trim().toLowerCase().equals(text.trim().toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any exception, such as one from a null argument, is treated as not equal.
     */
    private static boolean equalsIgnoreCaseTrimmed(final String one, final String two) {
        try {
            if (one.trim().compareToIgnoreCase(two.trim()) == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true when exactly one number is zero or when either text fails to parse. "0" with
     * "5" gives true. "0.00" with "0" gives false, because compareTo ignores scale. "3" with "5"
     * gives false. "" with "5" gives true, because blank text fails to parse. Two blanks give
     * false through the early check.
     */
    public static boolean isExclusiveZeroPair(final JTextField value1, final JTextField value2) {
        final String text1 = value1.getText().trim();
        final String text2 = value2.getText().trim();
        if (text1.equals("") && text2.equals("")) {
            return false;
        }
        try {
            final BigDecimal bd1 = new BigDecimal(text1);
            final BigDecimal bd2 = new BigDecimal(text2);
            if (!(bd1.compareTo(new BigDecimal(0)) == 0 || bd2.compareTo(new BigDecimal(0)) == 0)) {
                return false;
            } else if (bd1.compareTo(new BigDecimal(0)) == 0 && bd2.compareTo(new BigDecimal(0)) == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Looks up the lowercased, trimmed name in the OptionLists keyword collection.
     */
    public static boolean isRestrictedName(String item) {
        final OptionLists _LISTS = OptionLists.getInstance();
        if (_LISTS.storeKeywords().contains(item.toLowerCase().trim())) {
            return true;
        }
        return false;
    }
}

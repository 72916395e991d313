package adcnumberformatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The program's amount formatter: amounts are kept to two decimals (half up) and shown in the
 * company's number format (1 = Indian grouping 12,34,567.89; 2 = international 1,234,567.89; any
 * other = plain 1234567.89).
 */
public final class AdcNumberFormatter {

    public static final int INDIAN = 1;
    public static final int INTERNATIONAL = 2;

    private static final AdcNumberFormatter DEFAULT = new AdcNumberFormatter();

    public static AdcNumberFormatter getDefault() {
        return DEFAULT;
    }

    /** The amount to two decimals, half up; null is zero. */
    public BigDecimal setAmount(BigDecimal amount) {
        return (amount == null ? BigDecimal.ZERO : amount).setScale(2, RoundingMode.HALF_UP);
    }

    /** The amount as text in the number format, e.g. 1234567.891 → "12,34,567.89" (Indian). */
    public String setAmountToString(BigDecimal amount, int numberFormat) {
        return format(amount, numberFormat);
    }

    public String format(BigDecimal amount, int numberFormat) {
        BigDecimal a = setAmount(amount);
        String sign = a.signum() < 0 ? "-" : "";
        String plain = a.abs().toPlainString();
        int dot = plain.indexOf('.');
        String whole = plain.substring(0, dot);
        String fraction = plain.substring(dot);
        return sign + group(whole, numberFormat) + fraction;
    }

    /**
     * The amount in the number format and amount style: style 2 puts a negative amount in
     * brackets, any other style keeps the minus sign. A pattern (java.text.DecimalFormat), when
     * given, decides the digits instead of the number format.
     */
    public String format(BigDecimal amount, int numberFormat, int amountStyle, String pattern) {
        BigDecimal a = setAmount(amount);
        String text;
        if (pattern != null && !pattern.trim().isEmpty()) {
            text = new DecimalFormat(pattern.trim(), DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(a.abs());
        } else {
            text = format(a.abs(), numberFormat);
        }
        if (a.signum() < 0) {
            return amountStyle == 2 ? "(" + text + ")" : "-" + text;
        }
        return text;
    }

    /**
     * A balance as Dr/Cr text: a positive amount is a debit, a negative one a credit. Style 2
     * puts the side first ("Dr 1,200.00"), any other style after ("1,200.00 Dr").
     */
    public String getDrCrAmount(BigDecimal amount, int numberFormat, int amountStyle) {
        BigDecimal a = setAmount(amount);
        String side = a.signum() < 0 ? "Cr" : "Dr";
        String text = format(a.abs(), numberFormat);
        return amountStyle == 2 ? side + " " + text : text + " " + side;
    }

    private static String group(String digits, int numberFormat) {
        if (numberFormat != INDIAN && numberFormat != INTERNATIONAL) {
            return digits;
        }
        if (digits.length() <= 3) {
            return digits;
        }
        String last = digits.substring(digits.length() - 3);
        String rest = digits.substring(0, digits.length() - 3);
        int size = numberFormat == INDIAN ? 2 : 3;
        StringBuilder sb = new StringBuilder();
        while (rest.length() > size) {
            sb.insert(0, "," + rest.substring(rest.length() - size));
            rest = rest.substring(0, rest.length() - size);
        }
        sb.insert(0, rest);
        return sb + "," + last;
    }

    /** The currency's symbol (e.g. \u20B9 for INR); the code itself when the currency is unknown. */
    public String getCurrSymbolUnicode(String currencyCode) {
        try {
            return java.util.Currency.getInstance(currencyCode).getSymbol(java.util.Locale.forLanguageTag("en-IN"));
        } catch (RuntimeException unknown) {
            return currencyCode;
        }
    }

    /** The amount in a named number form: "IV" (invoice value) keeps a third decimal when it has one (12.121, but 100.00), half up; any other form is setAmount(amount). */
    public BigDecimal setAmount(BigDecimal amount, String form) {
        if (!"IV".equals(form)) {
            return setAmount(amount);
        }
        BigDecimal a = (amount == null ? BigDecimal.ZERO : amount).setScale(3, RoundingMode.HALF_UP);
        return a.stripTrailingZeros().scale() <= 2 ? a.setScale(2, RoundingMode.HALF_UP) : a;
    }
}

package com.as.client.asui.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount in words, as printed on invoices: "Rupees One Lakh Twenty Thousand and Fifty Paise
 * Only". The Indian system (Crore, Lakh, Thousand) is the default; with the international system
 * (countriesAvailable) the words are Billion, Million, Thousand and the currency is left out.
 */
final class AmountToWords {

    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
        "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen",
        "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy",
        "Eighty", "Ninety"};

    /**
     * @param value the amount; null is zero, the sign is left out
     * @param countriesAvailable true for the international system without currency words
     * @param languageCode only English words are known; any code gives English
     */
    String convert(BigDecimal value, boolean countriesAvailable, String languageCode) {
        BigDecimal amount = (value == null ? BigDecimal.ZERO : value.abs()).setScale(2, RoundingMode.HALF_UP);
        long whole = amount.longValue();
        int fraction = amount.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        String words = whole == 0 ? "Zero" : (countriesAvailable ? international(whole) : indian(whole));
        StringBuilder sb = new StringBuilder();
        if (!countriesAvailable) {
            sb.append("Rupees ");
        }
        sb.append(words.trim());
        if (fraction > 0) {
            sb.append(" and ").append(belowHundred(fraction).trim()).append(countriesAvailable ? " Cents" : " Paise");
        }
        sb.append(" Only");
        return sb.toString().replaceAll(" +", " ");
    }

    private static String indian(long n) {
        StringBuilder sb = new StringBuilder();
        long crore = n / 10_000_000L;
        n %= 10_000_000L;
        if (crore > 0) {
            sb.append(crore > 99 ? indian(crore) : belowHundred((int) crore)).append(" Crore ");
        }
        long lakh = n / 100_000L;
        n %= 100_000L;
        if (lakh > 0) {
            sb.append(belowHundred((int) lakh)).append(" Lakh ");
        }
        long thousand = n / 1000L;
        n %= 1000L;
        if (thousand > 0) {
            sb.append(belowHundred((int) thousand)).append(" Thousand ");
        }
        sb.append(belowThousand((int) n));
        return sb.toString().trim();
    }

    private static String international(long n) {
        String[] names = {"", " Thousand", " Million", " Billion", " Trillion", " Quadrillion", " Quintillion"};
        StringBuilder sb = new StringBuilder();
        int group = 0;
        while (n > 0) {
            int part = (int) (n % 1000);
            if (part > 0) {
                sb.insert(0, belowThousand(part) + names[group] + " ");
            }
            n /= 1000;
            group++;
        }
        return sb.toString().trim();
    }

    private static String belowThousand(int n) {
        StringBuilder sb = new StringBuilder();
        if (n >= 100) {
            sb.append(UNITS[n / 100]).append(" Hundred ");
            n %= 100;
        }
        sb.append(belowHundred(n));
        return sb.toString().trim();
    }

    private static String belowHundred(int n) {
        if (n < 20) {
            return UNITS[n];
        }
        return (TENS[n / 10] + " " + UNITS[n % 10]).trim();
    }
}

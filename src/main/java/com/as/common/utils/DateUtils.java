package com.as.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers: the user's date-format codes, day boundaries and day comparisons.
 */
public final class DateUtils {

    private static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The SimpleDateFormat pattern of a user date-format code: 1 dd/MM/yyyy, 2 MM/dd/yyyy,
     * 3 yyyy-MM-dd, 4 dd-MM-yyyy, 5 dd-MMM-yyyy, 6 dd.MM.yyyy; any other code dd/MM/yyyy.
     */
    public static String toPattern(int code) {
        switch (code) {
            case 2:
                return "MM/dd/yyyy";
            case 3:
                return "yyyy-MM-dd";
            case 4:
                return "dd-MM-yyyy";
            case 5:
                return "dd-MMM-yyyy";
            case 6:
                return "dd.MM.yyyy";
            default:
                return "dd/MM/yyyy";
        }
    }

    /** The last millisecond of the date's day. */
    public static Date endOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return new Date(c.getTimeInMillis());
    }

    /** The first millisecond of the date's day. */
    public static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return new Date(c.getTimeInMillis());
    }

    /** Today at the start of the day. */
    public static Date today() {
        return startOfDay(new Date());
    }

    /** Compares the days of two dates, ignoring the time: 1 when the first is a later day, -1 earlier, 0 same day; an empty date is earlier than any day. */
    public static int compareDays(Date first, Date second) {
        if (first == null || second == null) {
            return first == second ? 0 : first == null ? -1 : 1;
        }
        return Integer.signum(startOfDay(first).compareTo(startOfDay(second)));
    }

    /** The date moved by amount units: "D" days, "M" months, "Y" years. */
    public static Date addPeriod(Date date, int amount, String unit) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add("Y".equals(unit) ? Calendar.YEAR : "M".equals(unit) ? Calendar.MONTH : Calendar.DATE, amount);
        return c.getTime();
    }

    /** A date written d/M/yyyy, e.g. "20/4/2023"; null for other text. */
    public static Date parseDate(String text) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("d/M/yyyy");
            format.setLenient(false);
            return format.parse(text);
        } catch (java.text.ParseException ex) {
            return null;
        }
    }

    /** A date written yyyy-MM-dd. */
    public static Date parseIsoDate(String text) {
        return java.sql.Date.valueOf(text);
    }

    /** The days from the first date to the second (negative when the second is earlier); 0 when one is missing, as DateFormatter.daysBetween. */
    public static long daysBetween(Date first, Date second) {
        if (first == null || second == null) {
            return 0;
        }
        return java.time.temporal.ChronoUnit.DAYS.between(startOfDay(first).toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate(),
                startOfDay(second).toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate());
    }

    /** The whole years from the first date to the second (an age); 0 when the first is null. */
    public static int yearsBetween(java.util.Date from, java.util.Date to) {
        if (from == null) {
            return 0;
        }
        java.time.LocalDate start = new java.sql.Date(from.getTime()).toLocalDate();
        java.time.LocalDate end = new java.sql.Date(to.getTime()).toLocalDate();
        return java.time.Period.between(start, end).getYears();
    }

    /** The day format of the GST return files, e.g. 05-Dec-2026. */
    public static java.text.SimpleDateFormat getFormatter() {
        return new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.ENGLISH);
    }
}

package com.as.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Period keys of a date: week number, weekday, half year and quarter (calendar periods). */
public final class DateHelper {

    private static final DateHelper INSTANCE = new DateHelper();

    public static DateHelper getInstance() {
        return INSTANCE;
    }

    private static Calendar calendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public int weekNumber(Date date) {
        return calendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    /** The short day name, e.g. "Mon". */
    public String weekday(Date date) {
        return new SimpleDateFormat("EEE").format(date);
    }

    /** "H1" (January to June) or "H2", with the year, e.g. "H2(2023)". */
    public String halfYear(Date date) {
        Calendar cal = calendar(date);
        return "H" + (cal.get(Calendar.MONTH) / 6 + 1) + "(" + cal.get(Calendar.YEAR) + ")";
    }

    /** "Q1" to "Q4" by calendar quarter, with the year, e.g. "Q3(2023)". */
    public String quarter(Date date) {
        Calendar cal = calendar(date);
        return "Q" + (cal.get(Calendar.MONTH) / 3 + 1) + "(" + cal.get(Calendar.YEAR) + ")";
    }
}

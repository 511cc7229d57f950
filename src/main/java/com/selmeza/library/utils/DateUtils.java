/*
 * Static helpers that format and parse dates with default-locale SimpleDateFormat, shift a date by
 * days, minutes or months through Calendar, and read the year, month or weekday in the default
 * time zone. Each call builds its own formatter or Calendar.
 */
package com.selmeza.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Pattern of getCustomTime and of StringToDate(String). */
    private static final String CUSTOM_PATTERN = "yyyy-MM-dd HH:mm";

    public enum Week {
        SUNDAY("星期日"), MONDAY("星期一"), TUESDAY("星期二"), WEDNESDAY("星期三"),
        THURSDAY("星期四"), FRIDAY("星期五"), SATURDAY("星期六");

        private final String chineseName;

        Week(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getChineseName() {
            return chineseName;
        }
    }

    /** "" for a null date. */
    public static String DateToString(Date date, String pattern) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** null when text is null or does not match pattern. */
    public static Date StringToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // parse reads from the start of the text and ignores any characters left after a
            // match.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date StringToDate(String text) {
        return StringToDate(text, CUSTOM_PATTERN);
    }

    public static String getCustomTime(Date date) {
        return DateToString(date, CUSTOM_PATTERN);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries into larger fields and clamps the day of month when the target
        // month is shorter; a negative amount moves backwards.
        c.add(field, amount);
        return c.getTime();
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addMinute(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Date addMonth(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    /** true when a is not after b (a null b counts as no limit). */
    public static boolean compareToDate(Date a, Date b) {
        // A null a with a non-null b throws NullPointerException.
        return b == null || !a.after(b);
    }

    private static int get(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }

    public static int getYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    /** 0-based month. */
    public static int getMonth(Date date) {
        return get(date, Calendar.MONTH);
    }

    public static Week getWeek(Date date) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the enum,
        // whose constants start at SUNDAY.
        return Week.values()[get(date, Calendar.DAY_OF_WEEK) - 1];
    }
}

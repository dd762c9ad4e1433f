/*
 * Turns epoch milliseconds into a day, short month and year string, or a 12-hour clock time with
 * an AM/PM marker, using the default locale and time zone.
 */
package com.obvovik.locationtracker.calleridnumberlocator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A call's date and its time of day, from epoch milliseconds, for the call-log rows and headers.
 */
public final class DateTimeFormat {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy").format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("hh:mm a").format(new Date(millis));
    }
}

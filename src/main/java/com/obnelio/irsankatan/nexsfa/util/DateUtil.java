package com.obnelio.irsankatan.nexsfa.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern in the device's time zone,
     * e.g. "dd-MM-yyyy / HH:mm:ss" gives "05-03-2024 / 14:07:09".
     */
    public static String timeMilisToString(long milis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(milis));
    }
}

package com.apps.qrscanning.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Validations {

    /**
     * Formats an epoch-millisecond timestamp as a local date and time, e.g. "17 Dec 2026, 05:52 PM".
     */
    public static String getDateFromTimestamp(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        return format.format(new Date(timestamp));
    }
}

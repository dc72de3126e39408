package com.garteno.nthm.zhfq.utils;

import java.text.SimpleDateFormat;

public class TimeUtils {

    /**
     * Whole minutes from start ("yyyy-MM-dd HH:mm:ss") until now.
     */
    public static String minutesSince(String start) throws Exception {
        long from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime();
        return String.valueOf((System.currentTimeMillis() - from) / 60000);
    }
}

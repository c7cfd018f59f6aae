package com.pelralia.taldania.ai.audio;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ProgressTextUtils {

    /**
     * 获取时间格式
     */
    public static String getProgressText(long millisecond) {
        // Reads the duration as a clock time in UTC, so hours are dropped. For
        // example, 75000 ms gives "01:15".
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        time.setTime(new Date(millisecond));
        double m = time.get(Calendar.MINUTE);
        double s = time.get(Calendar.SECOND);
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(m) + ":" + decimalFormat.format(s);
    }
}

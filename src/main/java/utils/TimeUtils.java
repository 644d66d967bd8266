package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final SimpleDateFormat ymdSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * @return the date, or null when the text does not match the pattern
     */
    public static Date stringToDate(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }
}

package in.garlarel.vgn.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateParser {

    /**
     * The server sends "yyyy-MM-dd HH:mm:ss". For example, "2024-03-12 10:30:00" gives
     * "12 Mar 2024". Text that does not parse is returned as it is, and null gives "-NA-" as in
     * MyParser.
     */
    public static String parseSnagDate(String date) {
        if (date == null) {
            return "-NA-";
        }
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            return output.format(input.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}

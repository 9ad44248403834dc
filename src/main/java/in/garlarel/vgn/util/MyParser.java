/*
 * Static helpers that turn raw values into display text, putting -NA- in place of missing input.
 */
package in.garlarel.vgn.util;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import java.text.DecimalFormat;

public class MyParser {

    public static String parseNull(String value) {
        // Whitespace-only input also counts as missing; any other value is returned as is, not
        // trimmed.
        if (value == null || value.trim().isEmpty()) {
            return "-NA-";
        }
        return value;
    }

    public static String parsePrice(Long price) {
        if (price == null) {
            return "-NA-";
        }
        // Integer division: 10,000,000 gives 100, which is not above 100, so it shows ₹100 L,
        // while 10,100,000 gives 101 and shows ₹1.01 Cr.
        if (price / 100000 > 100) {
            DecimalFormat df = new DecimalFormat("₹#.## Cr");
            return df.format(price / 10000000f);
        } else {
            DecimalFormat df = new DecimalFormat("₹#.## L");
            return df.format(price / 100000f);
        }
    }

    public static Spanned parseHtml(String text) {
        if (text == null) {
            return new SpannableString("-NA-");
        }
        // FROM_HTML_MODE_COMPACT needs API 24; older releases use the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }
}

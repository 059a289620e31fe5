/*
 * Null-safe string checks, equality, defaults, display formats and url building, as static helpers
 * with no shared state. Most methods are aliases that forward to a few cores: the equality names
 * go to TextUtils.equals, the null-to-empty names to emptyIfNull, the count names to formatCount,
 * and the query names to appendQuery. appendUrlMap encodes a map through encode before handing the
 * joined query to appendQuery, while appendUrlParam lets Uri encode a single pair.
 */
package app.utility;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * String helpers: null-safe checks and comparisons, counts and durations for display, and url
 * parameters.
 */
public class StringUtils2 {
    protected StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        // String.trim drops every character up to U+0020, so text made only of spaces, tabs or
        // newlines counts as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // TextUtils.equals treats two nulls as equal and compares content, so a String and a
        // StringBuilder with the same characters are equal.
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean textEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equalsText(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return emptyIfNull(text);
    }

    public static String safeString(String text) {
        return emptyIfNull(text);
    }

    public static String safeText(String text) {
        return emptyIfNull(text);
    }

    public static String notNull(String text) {
        return emptyIfNull(text);
    }

    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    public static String defaultIfEmpty(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    /** A log parameter value: the value's text, "" for null. */
    public static String toParamValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A user id for the log: "" for null, "0" for an empty id. */
    public static String toUidSafe(String uid) {
        if (uid == null) {
            return "";
        }
        // An empty id and a missing id stay distinct in the log: "" means null, "0" means empty.
        return uid.isEmpty() ? "0" : uid;
    }

    public static long toLong(String text) {
        try {
            // Trimming first lets " 42 " parse to 42; null (NullPointerException), non-numeric
            // text and values outside the long range all fall into the catch and give 0.
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String truncate(String text, int length) {
        // The length is expected to be zero or more; text no longer than it comes back whole, and
        // null comes back as "".
        if (text == null || text.length() <= length) {
            return emptyIfNull(text);
        }
        return text.substring(0, length);
    }

    public static CharSequence getText(TextView view) {
        CharSequence text = view == null ? null : view.getText();
        // Either a null view or a view whose text is null gives "".
        return text == null ? "" : text;
    }

    /** A count for display: as is below ten thousand, else in units of ten thousand ("w"). */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // count / 1000 is the count in tenths of ten thousand, truncated rather than rounded:
        // 12345 gives 12, shown as "1.2w"; 20000 gives 20, shown as "2w"; 19999 gives "1.9w".
        long tenths = count / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "w";
        }
        return (tenths / 10) + "." + (tenths % 10) + "w";
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    public static String toDisplayString(long count) {
        return formatCount(count);
    }

    /** A duration in milliseconds as m:ss, or h:mm:ss from an hour up. */
    public static String formatDuration(long millis) {
        // Negative input counts as zero and partial seconds are dropped; 65000 gives "1:05" and
        // 3725000 gives "1:02:05".
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The MD5 hex digest of the text, "" for null. */
    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            // The text's UTF-8 bytes are hashed; any failure from the digest or the encoding gives
            // "".
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps negative bytes from sign-extending, so each byte is
                // exactly two hex digits and the result is 32 characters.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String appendUrlParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        // Uri encodes the key and value itself, so they are passed raw here.
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /** The url with "key=value&..." added to its query. */
    public static String appendQuery(String url, CharSequence query) {
        if (isEmpty(query)) {
            return url;
        }
        // The query is appended as given, without encoding; "a?x=1" with "y=2" gives "a?x=1&y=2",
        // and "a" gives "a?y=2".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static String appendParam(String url, CharSequence query) {
        return appendQuery(url, query);
    }

    public static String appendUrlParams(String url, CharSequence query) {
        return appendQuery(url, query);
    }

    /** The url with each key and value of the map added to its query, encoded. */
    public static String appendUrlMap(String url, java.util.Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // Parameters follow the map's iteration order; an empty map leaves the query empty, so
        // appendQuery returns the url unchanged.
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return appendQuery(url, query);
    }

    /** The text url-encoded as UTF-8; "" for null. */
    public static String encode(String text) {
        try {
            // URLEncoder writes spaces as "+"; if UTF-8 were reported unsupported, the text would
            // come back unencoded.
            return text == null ? "" : java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeValue(String text) {
        return encode(text);
    }

    public static String getStringNotNull(String text) {
        return emptyIfNull(text);
    }

    public static String toStringSafe(Object value) {
        return value == null ? "" : value.toString();
    }

    public static long parseLong(String text) {
        return text == null ? 0L : toLong(text);
    }

    /** The text without control characters and with its ends trimmed; "" for null. */
    public static String sanitizeText(String text) {
        // \p{Cntrl} matches U+0000 to U+001F and U+007F, so tabs and newlines are removed as well,
        // before the ends are trimmed.
        return text == null ? "" : text.replaceAll("\\p{Cntrl}", "").trim();
    }
}

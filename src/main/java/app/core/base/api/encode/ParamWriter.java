/*
 * Gathers parameters from JSON objects into one map and joins them as key=value pairs, both sides
 * percent-encoded. The TreeMap orders keys by natural string order, so {"b":2,"a":1} comes out as
 * "a=1&b=2".
 */
package app.core.base.api.encode;

import android.net.Uri;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a request's parameters as a form-encoded string, keys in sorted order.
 */
public class ParamWriter {
    private final Map<String, String> params = new TreeMap<>();

    public void write(JSONObject object) {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is kept as its string form; a later write of the same key replaces the
            // earlier value.
            params.put(key, String.valueOf(object.opt(key)));
        }
    }

    public String output() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair but the first; with no parameters the output is
            // empty.
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return out.toString();
    }
}

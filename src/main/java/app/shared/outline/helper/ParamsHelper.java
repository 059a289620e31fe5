package app.shared.outline.helper;

import java.util.Map;

/**
 * Puts a log param and answers the params' JSON.
 */
public final class ParamsHelper {
    private ParamsHelper() {
    }

    public static String putStringAndGetValue(String value, Map<String, Object> params, String key,
            app.post.ParamsBuilder builder) {
        params.put(key, value);
        return builder.build();
    }
}

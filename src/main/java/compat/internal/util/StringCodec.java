package compat.internal.util;

import android.net.Uri;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;

/**
 * Key scopes for preferences, JSON and URIs from text.
 */
public final class StringCodec {
    private static final Gson GSON = new Gson();

    private StringCodec() {
    }

    /**
     * The prefix of a scoped preference key: "user" scopes the key to the current user.
     */
    public static String encode(String scope) {
        if ("user".equals(scope)) {
            String id = QCurrentUser.me().getId();
            return (id == null ? "" : id) + "_";
        }
        return scope == null ? "" : scope + "_";
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static Uri toUri(String url) {
        return url == null ? Uri.EMPTY : Uri.parse(url);
    }
}

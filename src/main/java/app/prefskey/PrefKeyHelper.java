package app.prefskey;

import compat.internal.util.StringCodec;

/**
 * The prefix of a preference scope's keys ("user" keys belong to the current user), composed as
 * CommonHelper's scoped reads compose it.
 */
public final class PrefKeyHelper {
    private PrefKeyHelper() {
    }

    public static String getKeyPrefix(String scope) {
        return StringCodec.encode(scope);
    }
}

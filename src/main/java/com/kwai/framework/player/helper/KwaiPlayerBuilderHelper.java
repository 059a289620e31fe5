package com.kwai.framework.player.helper;

import com.kwai.video.player.kwai_player.AspectAwesomeCache;
import com.kwai.video.player.kwai_player.KwaiPlayerBaseBuilder;

/** The options every player the app builds starts with. */
public final class KwaiPlayerBuilderHelper {
    public static final int CACHE_MODE_DEFAULT = 0;
    public static final int CACHE_MODE_AWESOME = 1;

    private KwaiPlayerBuilderHelper() {
    }

    public static void applyCommonOptions(KwaiPlayerBaseBuilder<?> builder) {
        builder.setUseNatvieCache(false);
    }

    public static void applyDefaultOptions(KwaiPlayerBaseBuilder<?> builder) {
        applyCommonOptions(builder);
    }

    /** Cached players read through the app's cache; a cache key, when given, names the entry. */
    public static void configureAwesomeCache(AspectAwesomeCache cache, boolean enabled, String cacheKey) {
        cache.setCacheMode(enabled ? CACHE_MODE_AWESOME : CACHE_MODE_DEFAULT);
        if (cacheKey != null) {
            cache.setCacheKey(cacheKey);
        }
    }
}

package app.common.live.audience.panel.gift.detail.item;

import java.util.HashMap;
import java.util.Map;

/**
 * The text colors the gift panel's server settings give by key; a key with none keeps its
 * default color.
 */
public final class ColorResolver {
    private static final Map<String, Integer> COLORS = new HashMap<>();

    private ColorResolver() {
    }

    public static synchronized void putColor(String key, int color) {
        COLORS.put(key, color);
    }

    public static synchronized int resolve(String key, int defaultColor) {
        Integer color = COLORS.get(key);
        return color != null ? color : defaultColor;
    }
}

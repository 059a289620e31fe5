/*
 * Maps the server's resolution names to push resolution codes, for example "720p" to 7; a name not
 * in the map gets null from get.
 */
package app.live.util;

import java.util.HashMap;
import java.util.Map;

/** The push resolutions by the server's name. */
public final class ResolutionTypes {
    public static final Map<String, Integer> RESOLUTION_MAP = new HashMap<>();

    static {
        RESOLUTION_MAP.put("360p", 3);
        RESOLUTION_MAP.put("480p", 5);
        RESOLUTION_MAP.put("540p", 6);
        RESOLUTION_MAP.put("720p", 7);
    }

    private ResolutionTypes() {
    }
}

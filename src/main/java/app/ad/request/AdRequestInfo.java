package app.ad.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What an ad request carried: its extras by key (the feed under "base_feed").
 */
public class AdRequestInfo implements Serializable {
    private final HashMap<String, Object> mExtra = new HashMap<>();

    public Map<String, Object> getExtra() {
        return mExtra;
    }
}

package app.core.biz.locate.client;

import java.util.HashMap;
import java.util.Map;

/** The location clients by key, and which one locates now. */
public final class LocationClientManager {
    private static final LocationClientManager INSTANCE = new LocationClientManager();

    public final Map<String, LocationClient> clients = new HashMap<>();
    public String currentKey;

    public static LocationClientManager getInstance() {
        return INSTANCE;
    }
}

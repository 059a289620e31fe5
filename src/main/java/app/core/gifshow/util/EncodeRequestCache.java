package app.core.gifshow.util;

import app.core.gifshow.encode.EncodeRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Keeps encode requests by a key, so a screen can hand a request to another by the key alone. */
public class EncodeRequestCache {
    private static final EncodeRequestCache INSTANCE = new EncodeRequestCache();
    private final Map<String, EncodeRequest> requests = new ConcurrentHashMap<>();
    private final AtomicInteger nextKey = new AtomicInteger();

    public static EncodeRequestCache getInstance() {
        return INSTANCE;
    }

    public String put(EncodeRequest request) {
        String key = "encode_request_" + nextKey.incrementAndGet();
        requests.put(key, request);
        return key;
    }

    public EncodeRequest get(String key) {
        return requests.get(key);
    }
}

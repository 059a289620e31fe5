package com.facebook.common.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Fresco's ImmutableMap (an AAR not served here): a hash map made from key-value
 * pairs, which, unlike Guava's, takes null values.
 */
public class ImmutableMap<K, V> extends HashMap<K, V> {
    private ImmutableMap() {
    }

    public static <K, V> Map<K, V> of(K k1, V v1) {
        ImmutableMap<K, V> map = new ImmutableMap<>();
        map.put(k1, v1);
        return map;
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2) {
        Map<K, V> map = of(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3) {
        Map<K, V> map = of(k1, v1, k2, v2);
        map.put(k3, v3);
        return map;
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        Map<K, V> map = of(k1, v1, k2, v2, k3, v3);
        map.put(k4, v4);
        return map;
    }
}

package com.kwai.framework.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keyed extras of a model. Transient ones stay in memory and are left out when the model is
 * written.
 */
public class ExtendableModelMap implements Serializable {
    private final Map<String, Object> mValues = new HashMap<>();
    private transient Map<String, Object> mTransientValues;

    public synchronized void put(String key, Object value) {
        mValues.put(key, value);
    }

    public synchronized void putTransient(String key, Object value) {
        if (mTransientValues == null) {
            mTransientValues = new HashMap<>();
        }
        mTransientValues.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        if (mTransientValues != null && mTransientValues.containsKey(key)) {
            return (T) mTransientValues.get(key);
        }
        return (T) mValues.get(key);
    }
}

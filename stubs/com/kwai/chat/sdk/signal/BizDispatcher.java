package com.kwai.chat.sdk.signal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM SDK: its objects kept one per biz (a null or empty biz id is the main
 * biz), each made the first time it is asked for.
 */
public abstract class BizDispatcher<T> {
    private final Map<String, T> instances = new ConcurrentHashMap<>();

    protected abstract T create(String bizId);

    public T get(String bizId) {
        return instances.computeIfAbsent(isMainBiz(bizId) ? "" : bizId, key -> create(bizId));
    }

    public static boolean isMainBiz(String bizId) {
        return bizId == null || bizId.isEmpty();
    }
}

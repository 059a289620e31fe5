package com.yxcorp.gifshow.plugin.impl.pendant;

/**
 * Runs the pendant task of a live room (the callers name it under this binary name).
 */
public interface PendantPlugin$LiveTaskManager {
}

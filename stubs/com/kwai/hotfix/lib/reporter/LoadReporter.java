package com.kwai.hotfix.lib.reporter;

/**
 * Stand-in for the hot-fix SDK's load reporter (a device-side SDK, not served here).
 */
public interface LoadReporter {
    void onLoadResult(int code, long cost);
}

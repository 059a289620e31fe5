package com.kwai.hotfix.lib.reporter;

/**
 * Stand-in for the hot-fix SDK's patch reporter (a device-side SDK, not served here).
 */
public interface PatchReporter {
    void onPatchResult(boolean success, long cost);
}

package com.kwai.hotfix.lib.listener;

/**
 * Stand-in for the hot-fix SDK's patch listener (a device-side SDK, not served here): told of a
 * patch to apply.
 */
public interface PatchListener {
    int onPatchReceived(String path);
}

package com.kwai.hotfix.lib.patch;

/**
 * Stand-in for the hot-fix SDK's patch applier (a device-side SDK, not served here).
 */
public class UpgradePatch {
}

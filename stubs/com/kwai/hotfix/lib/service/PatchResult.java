package com.kwai.hotfix.lib.service;

/**
 * Stand-in for the hot-fix SDK's result of applying a patch (a device-side SDK, not served here):
 * whether it worked, the patch's version, how long it took and the error.
 */
public class PatchResult {
    public boolean isSuccess;
    public String patchVersion;
    public long costTime;
    public Throwable e;
}

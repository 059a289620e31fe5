/*
 * Sets both debug switches from the running application's debuggable manifest flag, so a release
 * build turns them off and a debuggable build turns them on.
 */
package com.yxcorp.gifshow.init.module;

import android.content.pm.ApplicationInfo;

import app.kwai.framework.config.DebugConfig;
import base.util.AppEnv;

import app.launch2.InitModuleBase;

/**
 * Turns the developer settings on in a debuggable build.
 */
public class DebugLogInitModule extends InitModuleBase {
    @Override
    public void execute() {
        boolean debuggable = (AppEnv.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        DebugConfig.enabled = debuggable;
        DebugConfig.DEBUG = debuggable;
    }
}

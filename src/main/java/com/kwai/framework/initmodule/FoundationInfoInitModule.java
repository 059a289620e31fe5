package com.kwai.framework.initmodule;

import app.runtime.AppConfig;
import base.util.AppEnv;

import app.launch2.InitModuleBase;

/**
 * Reads the build, device and channel values that AppConfig hands out.
 */
public class FoundationInfoInitModule extends InitModuleBase {
    @Override
    public void execute() {
        AppConfig.init(AppEnv.application);
    }
}

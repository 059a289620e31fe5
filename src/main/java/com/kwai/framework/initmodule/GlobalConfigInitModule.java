package com.kwai.framework.initmodule;

import com.kwai.framework.config.startup.StartUpConfig;

import app.launch2.InitModuleBase;

/**
 * Loads the server's switches: asks for the startup config, whose values the remote config store
 * then holds.
 */
public class GlobalConfigInitModule extends InitModuleBase {
    @Override
    public void execute() {
        StartUpConfig.request();
    }
}

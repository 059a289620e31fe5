package com.yxcorp.gifshow.init.module;

import app.launch.AutoPlayManager;
import app.launch2.InitModuleBase;
import app.retrofit.network.NetworkMonitor;
import base.util.AppEnv;

/**
 * Watches the network state (the monitor posts each change) and starts the auto play manager,
 * which starts the feed's caching and prefetching as the players' traffic allows.
 */
public class WifiStateInitModule extends InitModuleBase {
    @Override
    public void execute() {
        NetworkMonitor.start(AppEnv.application);
        AutoPlayManager.getInstance();
    }
}

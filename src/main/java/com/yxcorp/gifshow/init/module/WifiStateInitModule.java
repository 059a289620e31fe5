package com.yxcorp.gifshow.init.module;

import app.launch.AutoPlayManager;
import app.launch2.InitModuleBase;

/**
 * Watches the network state; the network helpers read it when asked. Starts the auto play
 * manager, which starts the feed's caching and prefetching as the players' traffic allows.
 */
public class WifiStateInitModule extends InitModuleBase {
    @Override
    public void execute() {
        AutoPlayManager.getInstance();
    }
}

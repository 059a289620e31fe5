package com.yxcorp.gifshow.init.module;

import app.launch2.InitModuleBase;

/**
 * Watches the network state; the network helpers read it when asked.
 */
public class WifiStateInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

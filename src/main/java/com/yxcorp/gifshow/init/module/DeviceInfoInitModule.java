package com.yxcorp.gifshow.init.module;

import app.launch2.InitModuleBase;

/**
 * Records the device's information for the client log.
 */
public class DeviceInfoInitModule extends InitModuleBase {
    @Override
    public void execute() {
        app.core.utility.Logger.info("DeviceInfo", base.util.AppEnv.MODEL + " " + base.util.AppEnv.SYSTEM);
    }
}

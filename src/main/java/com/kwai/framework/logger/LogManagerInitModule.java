package com.kwai.framework.logger;

import app.launch2.InitModuleBase;

import com.yxcorp.gifshow.log.service.LogJobService;

import base.util.AppEnv;

/**
 * Starts the client log, which writes to the app's logger, and schedules its sending job.
 */
public class LogManagerInitModule extends InitModuleBase {
    @Override
    public void execute() {
        app.core.utility.Logger.info(app.log.ClientLogger.TAG, "log manager started");
        LogJobService.schedule(AppEnv.application);
    }
}

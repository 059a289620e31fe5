package com.kwai.framework.logger;

import app.launch2.InitModuleBase;

/**
 * Starts the client log, which writes to the app's logger.
 */
public class LogManagerInitModule extends InitModuleBase {
    @Override
    public void execute() {
        app.core.utility.Logger.info(app.log.ClientLogger.TAG, "log manager started");
    }
}

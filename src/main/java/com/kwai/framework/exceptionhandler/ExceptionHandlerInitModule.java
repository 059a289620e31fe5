package com.kwai.framework.exceptionhandler;

import app.core.utility.Logger;

import app.launch2.InitModuleBase;

/**
 * Logs each uncaught exception with the app's logger before the platform's handler gets it.
 */
public class ExceptionHandlerInitModule extends InitModuleBase {
    @Override
    public void execute() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Logger.e("@crash", error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}

package com.kwai.framework.initmodule;

import app.core.utility.Logger;
import io.reactivex.plugins.RxJavaPlugins;

import app.launch2.InitModuleBase;

/**
 * Sends errors that no RxJava subscriber handles to the app's logger instead of crashing.
 */
public class RxJavaErrorHandlerInitModule extends InitModuleBase {
    @Override
    public void execute() {
        RxJavaPlugins.setErrorHandler(error -> Logger.e("RxJava", error));
    }
}

package com.kwai.framework.initmodule;

import app.launch2.InitModuleBase;

/**
 * Loads the server's switches; they are read from the remote config store on demand.
 */
public class GlobalConfigInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

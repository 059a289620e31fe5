package com.kwai.framework.initmodule;

import app.launch2.InitModuleBase;

/**
 * Loads the signed-in user; the user's store reads itself on first use.
 */
public class CurrentUserInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

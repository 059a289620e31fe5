package com.kwai.framework.bugly;

import app.launch2.InitModuleBase;

/**
 * Starts crash reporting. The crash SDK and its server can't be had here, so crashes stay with the exception handler's log.
 */
public class BuglyInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

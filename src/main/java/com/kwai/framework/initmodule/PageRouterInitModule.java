package com.kwai.framework.initmodule;

import app.launch2.InitModuleBase;

/**
 * Readies the page router; routes are resolved when a page is opened.
 */
public class PageRouterInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

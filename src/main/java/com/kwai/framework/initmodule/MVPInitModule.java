package com.kwai.framework.initmodule;

import app.launch2.InitModuleBase;

/**
 * Readies the presenter framework; its presenters need nothing set up before the first page.
 */
public class MVPInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

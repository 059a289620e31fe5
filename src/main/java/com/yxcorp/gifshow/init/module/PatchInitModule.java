package com.yxcorp.gifshow.init.module;

import app.launch2.InitModuleBase;

/**
 * Checks for hot-fix patches; the patch server can't be had, so there is none to apply.
 */
public class PatchInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

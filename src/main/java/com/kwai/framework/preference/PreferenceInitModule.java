package com.kwai.framework.preference;

import app.launch2.InitModuleBase;

/**
 * Opens the app's preference stores; each opens on first use.
 */
public class PreferenceInitModule extends InitModuleBase {
    @Override
    public void execute() {
    }
}

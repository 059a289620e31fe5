package com.yxcorp.gifshow.plugin;

import app.log.ClientLogger;

/** Reports the log module's named events through the app's logger. */
public class LogPluginImpl implements LogPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void logHiddenUserUnableToFollowToast() {
        ClientLogger.logCustomEvent("HIDDEN_USER_UNABLE_TO_FOLLOW_TOAST");
    }
}

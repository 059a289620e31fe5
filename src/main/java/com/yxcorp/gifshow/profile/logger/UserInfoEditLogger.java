package com.yxcorp.gifshow.profile.logger;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/** The user info edit page's logs: its page (url package, when it has one) and the rows tapped. */
public class UserInfoEditLogger {
    public ClientEvent.UrlPackage mUrlPackage;

    public void logClick(String row, boolean isDefault, String userId) {
        ClientLogger.logEvent("user_info_edit_click", row, isDefault, userId);
    }
}

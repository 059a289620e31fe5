/*
 * Static helpers that send profile page events through ClientLogger. The two click methods build
 * an element package from their arguments, while the others pass names and values straight on.
 */
package com.yxcorp.gifshow.profile.util;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/** The profile page's logs: its more menu shown, its items tapped, the actions taken on its user. */
public final class ProfileLogger {
    private ProfileLogger() {
    }

    public static void logMoreMenuShown(String userId) {
        ClientLogger.logEvent("profile_more_menu_shown", userId);
    }

    public static void logClick(String name, int type, String userId, int status, int action) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.name = name;
        element.type = type;
        element.status = status;
        element.action = action;
        // The user id goes into params as a single user_id=<id> pair, and null is passed as the
        // third argument.
        element.params = "user_id=" + userId;
        ClientLogger.logEvent(1, element, null);
    }

    public static void logClickWithParams(String name, int type, String userId, int status, int action, String params) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.name = name;
        element.type = type;
        element.status = status;
        element.action = action;
        // Here the caller's params go in as given, and the user id is passed as the event's third
        // argument instead.
        element.params = params;
        ClientLogger.logEvent(1, element, userId);
    }

    public static void logEditEntryClick(String userId, String entry, int type) {
        ClientLogger.logEvent("profile_edit_entry", userId, entry, type);
    }

    /**
     * The action string itself serves as the event name.
     */
    public static void logAction(String userId, String action) {
        ClientLogger.logEvent(action, userId);
    }
}

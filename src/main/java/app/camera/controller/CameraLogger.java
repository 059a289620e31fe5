/*
 * Static helpers that turn camera page actions into ClientLogger calls: clicks become click
 * events, while shows and guides become text events.
 */
package app.camera.controller;

import app.log.ClientLogger;
import app.model.GuideInfo;

/**
 * Logs what the viewer does on a camera page.
 */
public final class CameraLogger {
    private CameraLogger() {
    }

    public static void logClickEvent(int action, String name) {
        ClientLogger.logClickEvent(name, action);
    }

    public static void logShowEvent(int action, String name) {
        ClientLogger.logEvent(name + " shown " + action);
    }

    public static void logGuide(GuideInfo info, boolean clicked) {
        // A null guide logs an empty id, for example "PRETTIFY_GUIDE  shown" with two spaces.
        ClientLogger.logEvent("PRETTIFY_GUIDE " + (info == null ? "" : info.mId) + (clicked ? " clicked" : " shown"));
    }
}

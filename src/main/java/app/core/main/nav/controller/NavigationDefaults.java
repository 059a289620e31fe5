package app.core.main.nav.controller;

import j.a.a.listeners.NavigationController;

/**
 * What a page allows when it sets no rule of its own: every move.
 */
public final class NavigationDefaults {

    private NavigationDefaults() {
    }

    public static boolean canGoUp(NavigationController page) {
        return true;
    }

    public static boolean canGoBack(NavigationController page) {
        return true;
    }

    public static boolean canGoForward(NavigationController page) {
        return true;
    }

    public static boolean canRefresh(NavigationController page) {
        return true;
    }

    public static boolean canClose(NavigationController page) {
        return true;
    }
}

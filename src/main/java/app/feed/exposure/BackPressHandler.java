/*
 * Contract for a page that can consume back presses and report whether back is blocked.
 */
package app.feed.exposure;

public interface BackPressHandler {
    boolean handleBackPress();

    boolean isBackBlocked();
}

package app.splash.event;

/**
 * Posted when the splash screen goes away.
 */
public class SplashDismissEvent {
}

package app.core.feed.splash.event;

/**
 * Posted when the splash hands over to its full-screen video ad.
 */
public class EyemaxEnterEvent {
}

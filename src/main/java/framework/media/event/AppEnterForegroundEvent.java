package framework.media.event;

/** The app came back to the foreground. */
public class AppEnterForegroundEvent {
}

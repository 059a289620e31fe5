package framework.media.event;

/** The app went to the background. */
public class AppEnterBackgroundEvent {
}

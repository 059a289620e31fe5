package app.main.core.event;

/** The app's red dots changed. */
public class RedDotEvent {
}

package app.config;

/** The app's remote config changed. */
public class ConfigChangedEvent {
}

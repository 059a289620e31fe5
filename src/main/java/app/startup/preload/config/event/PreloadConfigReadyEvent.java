package app.startup.preload.config.event;

/**
 * Posted once the preload settings the server handed out are read.
 */
public class PreloadConfigReadyEvent {
}

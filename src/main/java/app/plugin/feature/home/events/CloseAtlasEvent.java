package app.plugin.feature.home.events;

/**
 * Asks an open long atlas to close (the home page is leaving it).
 */
public class CloseAtlasEvent {
}

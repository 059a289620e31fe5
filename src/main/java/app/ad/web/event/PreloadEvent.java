package app.ad.web.event;

/**
 * An ad's web page has been preloaded and can be shown.
 */
public class PreloadEvent {
}

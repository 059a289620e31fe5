package app.featured;

/**
 * What the nasa home gives each tab page about its place on the tab bar (its badges).
 */
public interface NasaTabContext {
}

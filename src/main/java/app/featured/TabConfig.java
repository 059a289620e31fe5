package app.featured;

/**
 * A tab page's tab bar config as the home tab's page keeps it (the child tab it last showed).
 */
public class TabConfig extends NasaTabConfig {
}

package app.nasa;

/**
 * The nasa home's environment as a page inside it sees it: the bottom bar's config.
 */
public interface NasaEnv {
    Object getConfig();
}

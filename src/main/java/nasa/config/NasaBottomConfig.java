package nasa.config;

/**
 * The nasa home's bottom bar config: whether the bar is shown over the pages (so a page's visible
 * part ends above it).
 */
public class NasaBottomConfig {
    public boolean enabled = true;
}

package app.core.main.feature.state;

/**
 * The detail page's own flags beside its param, kept on the page's caller context.
 */
public class DetailExtraState {
    public boolean commentShown;
}

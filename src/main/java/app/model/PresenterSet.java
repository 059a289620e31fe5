package app.model;

/**
 * The ad placement a home feed page sets over its list (the banner of its tab).
 */
public class PresenterSet extends AdType {
    public PresenterSet(int tabId) {
        super(tabId);
    }
}

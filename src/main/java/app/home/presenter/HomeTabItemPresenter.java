package app.home.presenter;

import java.util.Map;

/**
 * The home feed page's foreground refresh: a page shown (or next selected) after the app was in the
 * background longer than the refresh interval reloads its feed.
 */
public class HomeTabItemPresenter extends HomeItemPresenter {
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map getObjectsByTag(String tag) {
        return super.getObjectsByTag(tag);
    }
}

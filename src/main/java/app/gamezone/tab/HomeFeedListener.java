package app.gamezone.tab;

import app.core.main.page.PageListener;
import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;

/**
 * A game zone feed page's tips, and its listener of selection: its loading, empty and failed tips
 * (the loading tip only when showLoading is set).
 */
public class HomeFeedListener extends TipsHelper implements PageListener {
    public final boolean showLoading;

    public HomeFeedListener(RecyclerFragment<?> fragment, boolean showLoading) {
        super(fragment);
        this.showLoading = showLoading;
    }

    @Override
    public void showLoading(boolean firstPage, boolean fromCache) {
        if (showLoading) {
            super.showLoading(firstPage, fromCache);
        } else {
            hideError();
            hideEmpty();
        }
    }
}

package app.page.presenter;

import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/**
 * Lets the page's list be pulled to refresh (the page reloads its first page).
 */
public class PageRefreshPresenter extends PresenterManager {
    public final RecyclerFragment<?> fragment;

    public PageRefreshPresenter(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setEnabled(true);
            fragment.refreshLayout.setOnRefreshListener(fragment::refresh);
        }
    }
}

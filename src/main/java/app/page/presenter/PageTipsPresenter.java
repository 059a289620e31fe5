/*
 * Reads the list fragment from the caller context, and hides its loading, empty and error tips on
 * unbind.
 */
package app.page.presenter;

import app.inject.context.CallerContext;
import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/**
 * Takes the page's tips (loading, empty, error) away with the page.
 */
public class PageTipsPresenter extends PresenterManager {
    public RecyclerFragment<?> fragment;

    @Override
    public void setFragment(CallerContext context) {
        fragment = (RecyclerFragment<?>) context.get(RecyclerFragment.class);
    }

    @Override
    public void onUnbind() {
        // Does nothing when the context gave no fragment or the fragment has no tips helper yet.
        if (fragment != null && fragment.tipsHelper != null) {
            fragment.tipsHelper.hideLoading();
            fragment.tipsHelper.hideEmpty();
            fragment.tipsHelper.hideError();
        }
    }
}

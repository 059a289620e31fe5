package app.camera.effects.controller;

import android.view.ViewTreeObserver;

/**
 * Selects the record mode's tab again once the tab strip is laid out (its indicator needs the tabs'
 * places).
 */
public class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollTabPresenter presenter;

    public TabLayoutListener(ScrollTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        if (presenter.tabGroup != null) {
            presenter.tabGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            presenter.selectTabForMode(presenter.recordMode);
        }
    }
}

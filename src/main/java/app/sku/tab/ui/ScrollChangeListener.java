/*
 * Passes the horizontal scroll view's scroll callback on to the goods tab presenter.
 */
package app.sku.tab.ui;

import android.view.View;

import com.kuaishou.tuna_core.widget.TunaCustomHorizontalScrollView;

/** Hands the goods tab strip's scrolls to its presenter. */
public class ScrollChangeListener implements TunaCustomHorizontalScrollView.OnScrollChangeListener {
    public final SkuTabPresenter presenter;

    public ScrollChangeListener(SkuTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
        // The offsets go through unchanged: the current x and y, then the previous x and y.
        presenter.onTabScrolled(view, l, t, oldl, oldt);
    }
}

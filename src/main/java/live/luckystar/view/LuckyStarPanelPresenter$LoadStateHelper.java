package live.luckystar.view;

import android.view.View;
import android.view.ViewGroup;

import app.gate.EmptyState;
import app.tips.EmptyStateBinder;

/**
 * The panel's loading state: the loading tip shows and the content's shown views hide (marked, so
 * that they come back with the draw).
 */
public class LuckyStarPanelPresenter$LoadStateHelper {
    public final LuckyStarPanelPresenter panelPresenter;

    public LuckyStarPanelPresenter$LoadStateHelper(LuckyStarPanelPresenter panelPresenter, Object unused) {
        this.panelPresenter = panelPresenter;
    }

    public void showLoading() {
        EmptyStateBinder.hide(panelPresenter.loadingView, EmptyState.LOADING_FAILED);
        EmptyStateBinder.show(panelPresenter.loadingView, EmptyState.LOADING);
        ViewGroup container = panelPresenter.contentContainer;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && !"compatible_with_load_tips".equals(child.getTag())) {
                child.setVisibility(View.GONE);
                child.setTag(com.smile.gifmaker.R.id.live_lucky_star_hidden_by_loading, LuckyStarPanelPresenter.HIDDEN_BY_LOADING_TAG);
            }
        }
    }
}

package live.luckystar.view;

import android.view.View;

/** A tap on the load-failed tip asks for the draw again. */
class LoadFailedRetryListener implements View.OnClickListener {
    final LuckyStarPanelPresenter.LoadStateHelper helper;

    LoadFailedRetryListener(LuckyStarPanelPresenter.LoadStateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.panelPresenter.requestLuckyStarInfo();
    }
}

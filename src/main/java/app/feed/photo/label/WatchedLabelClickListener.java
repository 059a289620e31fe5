package app.feed.photo.label;

import android.view.View;

import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import app.main.core.punish.PunishLogger;

/** A tap on a punished photo's label: opens the rule page and logs the tap with the punish level. */
public class WatchedLabelClickListener implements View.OnClickListener {
    private final WatchedLabelPresenter presenter;

    public WatchedLabelClickListener(WatchedLabelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        KwaiWebViewActivity.start(presenter.getActivity(), "https://app.m.video.example/violation/video/index.html#/rule?type=0&id=1");
        PunishLogger.logRuleClick(presenter.photoMeta.mVisibleLevel.mPunishLevel);
    }
}

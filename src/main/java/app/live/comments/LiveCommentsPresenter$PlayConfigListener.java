package app.live.comments;

import com.kuaishou.android.live.model.QLivePlayConfig;

import app.live.core.framework.component.api.service.playconfig.LivePlayConfigListener;

/**
 * The room's play config is ready: the room's comment feeds start showing in the comment list.
 */
public class LiveCommentsPresenter$PlayConfigListener implements LivePlayConfigListener {
    public final LiveCommentsPresenter presenter;

    public LiveCommentsPresenter$PlayConfigListener(LiveCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfigReady(QLivePlayConfig config) {
        if (presenter.player != null) {
            presenter.commentFeedService.attach(presenter.player);
        }
    }

    @Override
    public void onConfigUpdated(QLivePlayConfig newConfig, QLivePlayConfig oldConfig) {
        onConfigReady(newConfig);
    }
}

/*
 * Relays play config events to the presenter's player controller. Updates carry the old and new
 * config plus whether the first ready signal is still pending; firstConfig drops to false on the
 * first ready call and stays there.
 */
package app.live.audience.play;

import com.kuaishou.android.live.model.QLivePlayConfig;

import app.live.core.framework.component.api.service.playconfig.LivePlayConfigListener;

/**
 * Hands the play config to the room's player: the config changed, then the player plays it.
 */
public class PlayConfigForwardListener implements LivePlayConfigListener {
    public final LivePlayConfigPresenter presenter;
    public boolean firstConfig = true;

    public PlayConfigForwardListener(LivePlayConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfigUpdated(QLivePlayConfig newConfig, QLivePlayConfig oldConfig) {
        // The controller takes the configs in old-then-new order, the reverse of this callback's
        // parameters.
        presenter.playerController.onPlayConfigChanged(oldConfig, newConfig, firstConfig);
    }

    @Override
    public void onConfigReady(QLivePlayConfig config) {
        firstConfig = false;
        presenter.playerController.onConfigUpdated(false);
    }
}

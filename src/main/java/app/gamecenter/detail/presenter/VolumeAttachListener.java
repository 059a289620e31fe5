package app.gamecenter.detail.presenter;

import com.kwai.framework.player.core.KwaiMediaPlayer;

import j.a.a.v3.g0.attach.GameAttachListener;

/**
 * Gives the video its full volume back each time its page becomes the current one.
 */
public class VolumeAttachListener implements GameAttachListener {
    public final VolumeRestorePresenter presenter;

    public VolumeAttachListener(VolumeRestorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttached() {
        if (presenter.playerController != null && presenter.playerController.mediaPlayer != null) {
            presenter.playerController.mediaPlayer.setVolume(1, 1);
        }
    }
}

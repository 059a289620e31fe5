/*
 * Passes each play-state change of the preview player to the presenter, which updates the play
 * button to show whether playback is running.
 */
package kuaishan.edit.preview;

import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;

/**
 * The preview's play state shows on the play button.
 */
public class KuaiShanPreviewEventListener implements VideoSDKPlayerView.PreviewEventListener {
    public final EditPreviewPresenter presenter;

    public KuaiShanPreviewEventListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        presenter.setPlayButtonState(playing);
    }
}

/*
 * Forwards taps on the player view to the presenter, which handles them; this listener keeps only
 * the presenter reference.
 */
package kuaishan.edit.preview;

import android.view.View;

/**
 * A tap on the preview pauses it.
 */
public class PlayerViewClickListener implements View.OnClickListener {
    public final EditPreviewPresenter presenter;

    public PlayerViewClickListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onClickPlayerView(view);
    }
}

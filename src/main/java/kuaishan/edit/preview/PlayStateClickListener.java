/*
 * Sends clicks on the play button to the presenter, which decides whether to play or pause the
 * preview.
 */
package kuaishan.edit.preview;

import android.view.View;

/**
 * The play button plays or pauses the preview.
 */
public class PlayStateClickListener implements View.OnClickListener {
    public final EditPreviewPresenter presenter;

    public PlayStateClickListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onClickPlayButton(view);
    }
}

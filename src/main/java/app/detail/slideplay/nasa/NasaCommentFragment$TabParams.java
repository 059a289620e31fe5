package app.detail.slideplay.nasa;

import comment.edit.CommentTabParams;

/** The combined dialog's comments tab was selected or left: the page hears its panel shown or hidden. */
public class NasaCommentFragment$TabParams implements CommentTabParams {
    private final NasaCommentFragment presenter;

    public NasaCommentFragment$TabParams(NasaCommentFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentTabSelected() {
        presenter.onPanelVisibleChanged(true);
    }

    @Override
    public void onCommentTabUnselected() {
        presenter.onPanelVisibleChanged(false);
    }
}

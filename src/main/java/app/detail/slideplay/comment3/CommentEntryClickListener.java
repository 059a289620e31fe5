package app.detail.slideplay.comment3;

import android.view.View;

/** A tap on the long photo's comment entry scrolls the list to its comments. */
public class CommentEntryClickListener implements View.OnClickListener {
    private final LongPhotoCommentPresenter presenter;

    public CommentEntryClickListener(LongPhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onCommentEntryClick(view);
    }
}

package app.detail.slideplay.nasa;

import android.view.View;

import app.detail.touch.ShowCommentEvent;

/** A tap on the page's comment button asks the page to open its comments, when the photo takes comments. */
public class EditorClickListener implements View.OnClickListener {
    private final CommentBasePresenter presenter;
    private final View container;

    public EditorClickListener(CommentBasePresenter presenter, View container) {
        this.presenter = presenter;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        if (presenter.photo == null || !presenter.photo.isAllowComment()) {
            return;
        }
        presenter.showCommentSubject.onNext(new ShowCommentEvent(0));
    }
}

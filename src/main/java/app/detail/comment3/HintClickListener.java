package app.detail.comment3;

import android.view.View;

import app.detail.touch.ShowCommentDialogEvent;

/** A tap on the page's comment button asks the page to open its comments panel, when the photo takes comments. */
public class HintClickListener implements View.OnClickListener {
    private final ThanosCommentPresenter presenter;
    private final View background;

    public HintClickListener(ThanosCommentPresenter presenter, View background) {
        this.presenter = presenter;
        this.background = background;
    }

    @Override
    public void onClick(View view) {
        if (presenter.photo == null || !presenter.photo.isAllowComment()) {
            return;
        }
        presenter.showCommentDialogSubject.onNext(new ShowCommentDialogEvent(null, 0));
    }
}

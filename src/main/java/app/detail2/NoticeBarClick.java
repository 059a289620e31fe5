/*
 * Hides the comment notice bar through the presenter's slide helper when it is tapped.
 */
package app.detail2;

import android.view.View;

import androidx.annotation.Nullable;

import app.feature.detail.page.comment.notice.model.CommentNotice;

/** A tap on the notice bar slides it away. */
public class NoticeBarClick implements View.OnClickListener {
    private final CommentPresenter presenter;
    @Nullable
    private final CommentNotice notice;

    public NoticeBarClick(CommentPresenter presenter, @Nullable CommentNotice notice) {
        this.presenter = presenter;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // With no notice bound, the bar stays as it is; the notice is only checked, never read.
        if (notice != null && presenter.getSlideHelper() != null) {
            presenter.getSlideHelper().setVisible(false);
        }
    }
}

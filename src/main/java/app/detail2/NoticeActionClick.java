/*
 * Opens the comment notice's link as an ACTION_VIEW intent from the presenter's activity; the
 * notice is fixed when the listener is built.
 */
package app.detail2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import app.feature.detail.page.comment.notice.model.CommentNotice;

/** The notice's action opens the page it links to. */
public class NoticeActionClick implements View.OnClickListener {
    private final CommentPresenter presenter;
    @Nullable
    private final CommentNotice notice;

    public NoticeActionClick(CommentPresenter presenter, @Nullable CommentNotice notice) {
        this.presenter = presenter;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // A null notice, a notice without a link, or a presenter with no activity makes the tap do
        // nothing.
        if (notice != null && notice.mLink != null && presenter.getActivity() != null) {
            presenter.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.mLink)));
        }
    }
}

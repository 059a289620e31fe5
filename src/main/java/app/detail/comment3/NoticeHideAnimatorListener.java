/*
 * Runs when the notice bar's hide animation stops. It takes the bar out of layout, sets its alpha
 * back to full, clears the list's top padding and tells the presenter's notice listener that the
 * notice is hidden.
 */
package app.detail.comment3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The notice's hide ended (or was cancelled): the bar is gone and the list back at the top. */
public class NoticeHideAnimatorListener extends AnimatorListenerAdapter {
    private final ThanosCommentPresenter presenter;
    private final View noticeView;
    private final RecyclerView recyclerView;

    public NoticeHideAnimatorListener(ThanosCommentPresenter presenter, View noticeView, RecyclerView recyclerView) {
        this.presenter = presenter;
        this.noticeView = noticeView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        noticeView.setVisibility(View.GONE);
        // The hide can leave alpha below 1. Setting it back to 1 means the next show starts
        // visible.
        noticeView.setAlpha(1.0F);
        if (recyclerView != null) {
            presenter.setListPaddingTop(0);
        }
        if (presenter.noticeStateListener != null) {
            presenter.noticeStateListener.onNoticeVisibilityChanged(false);
        }
    }
}

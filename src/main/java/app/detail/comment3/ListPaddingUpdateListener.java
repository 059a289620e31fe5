/*
 * Forwards each frame of the hide animation to ThanosCommentPresenter.updateListPadding, together
 * with the notice bar and list fixed at construction.
 */
package app.detail.comment3;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Each frame of the notice's hide: the list's top padding and the bar's fade. */
public class ListPaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View noticeView;
    private final RecyclerView recyclerView;

    public ListPaddingUpdateListener(View noticeView, RecyclerView recyclerView) {
        this.noticeView = noticeView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // With no list, frames are dropped: the animator still runs but this listener changes
        // nothing.
        if (recyclerView != null) {
            ThanosCommentPresenter.updateListPadding(noticeView, recyclerView, animator);
        }
    }
}

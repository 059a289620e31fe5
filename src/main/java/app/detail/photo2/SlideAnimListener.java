package app.detail.photo2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.detail.comment.CommentFragment;

/** The comments finished sliding: their list takes touches again and the end step runs. */
public class SlideAnimListener extends AnimatorListenerAdapter {
    private final CommentFragment fragment;
    private final Runnable endAction;

    public SlideAnimListener(CommentFragment fragment, Runnable endAction) {
        this.fragment = fragment;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.getRecyclerView() != null) {
            fragment.getRecyclerView().setEnabled(true);
        }
        endAction.run();
    }
}

package app.detail.photo2;

import android.animation.ObjectAnimator;
import android.view.View;

import app.detail.comment.CommentFragment;

/**
 * Slides the comments up from below the page (300 ms) once their view is laid out, with the comment
 * box the panel's close hid shown again, then runs the show step.
 */
public class SlideShowRunnable implements Runnable {
    private final CommentFragment fragment;
    private final View container;
    private final Runnable showAction;

    public SlideShowRunnable(CommentFragment fragment, View container, Runnable showAction) {
        this.fragment = fragment;
        this.container = container;
        this.showAction = showAction;
    }

    @Override
    public void run() {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        if (fragment.inputView != null) {
            fragment.inputView.setVisibility(View.VISIBLE);
        }
        float from = view.getHeight() > 0 ? view.getHeight() : container.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, 0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new SlideAnimUpdateListener(fragment));
        animator.addListener(new SlideAnimListener(fragment, showAction));
        if (fragment.getRecyclerView() != null) {
            fragment.getRecyclerView().setEnabled(false);
        }
        animator.start();
    }
}

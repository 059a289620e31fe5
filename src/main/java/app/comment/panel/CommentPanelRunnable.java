package app.comment.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;

import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import org.greenrobot.eventbus.EventBus;

import app.event.WindowRectEvent;

/**
 * Opens a comments panel: its container comes up over the page and the panel's view slides up
 * from below it (at once when immediate); the listener hears when it is up.
 */
public class CommentPanelRunnable implements Runnable {
    public static final long DURATION_MS = 300L;

    /** Told when the panel is up. */
    public interface Listener {
        void onPanelShown();
    }

    private final CommentsPanelFragment fragment;
    private final View container;
    private final Listener listener;
    private final boolean immediate;
    private final int openFrom;

    public CommentPanelRunnable(CommentsPanelFragment fragment, View container, Listener listener, boolean immediate, int openFrom) {
        this.fragment = fragment;
        this.container = container;
        this.listener = listener;
        this.immediate = immediate;
        this.openFrom = openFrom;
    }

    /** Tells the page where the panel (the window over it) is now. */
    public static void tellWindowRect(CommentsPanelFragment fragment, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        EventBus.getDefault().post(new WindowRectEvent(fragment.photo,
                new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight())));
    }

    @Override
    public void run() {
        fragment.openFrom = openFrom;
        container.setTranslationY(0.0F);
        View view = fragment.getView();
        if (view == null || immediate || container.getHeight() == 0) {
            if (view != null) {
                view.setTranslationY(0.0F);
                tellWindowRect(fragment, view);
            }
            listener.onPanelShown();
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", container.getHeight(), 0.0F);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> tellWindowRect(fragment, view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onPanelShown();
            }
        });
        animator.start();
    }
}

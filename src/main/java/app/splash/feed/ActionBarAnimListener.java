/*
 * Turns the feed's vertical scroll bar back on once the action bar animation ends.
 */
package app.splash.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

/** The action bar slid in: the feed's scroll bar comes back. */
public class ActionBarAnimListener extends AnimatorListenerAdapter {
    public final SplashFeedItemPresenter presenter;
    public final RecyclerView recyclerView;

    public ActionBarAnimListener(SplashFeedItemPresenter presenter, RecyclerView recyclerView) {
        this.presenter = presenter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With a null RecyclerView, the end of the animation does nothing.
        if (recyclerView != null) {
            recyclerView.setVerticalScrollBarEnabled(true);
        }
    }
}

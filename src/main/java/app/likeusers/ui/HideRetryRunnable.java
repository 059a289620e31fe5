/*
 * Defers a call to the given fragment's setupRetry until run is called, so the call can be posted
 * to a handler or view.
 */
package app.likeusers.ui;

/** Hides the retry view again. */
public class HideRetryRunnable implements Runnable {
    public final LikeUserDetailsFragment fragment;

    public HideRetryRunnable(LikeUserDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupRetry();
    }
}

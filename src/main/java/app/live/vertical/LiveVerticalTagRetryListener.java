/*
 * Forwards the retry button's click, with the clicked view, to the fragment it was built with.
 */
package app.live.vertical;

import android.view.View;

/** The failed tab's retry button loads it again. */
public class LiveVerticalTagRetryListener implements View.OnClickListener {
    public final LiveVerticalTagFragment fragment;

    public LiveVerticalTagRetryListener(LiveVerticalTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRetryClick(view);
    }
}

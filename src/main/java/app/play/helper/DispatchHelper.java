/*
 * Picks the adapter position of the first attached child whose player view the strategy accepts.
 * It recomputes this on each notifyState call and whenever the list stops scrolling.
 * candidatePosition and lastReason hold the latest result for other code to read.
 */
package app.play.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.autoplay.dispatch.AutoPlayStrategy;

/**
 * Finds which card of a list may play: after each state change it tells (and when the list comes
 * to rest), the first child whose player view the strategy accepts.
 */
public class DispatchHelper {
    public final RecyclerView recyclerView;
    public final AutoPlayStrategy strategy;
    public final int playerViewId;
    public String lastReason;
    public int candidatePosition = RecyclerView.NO_POSITION;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyState("scrollIdle", 1);
            }
        }
    };

    public DispatchHelper(RecyclerView recyclerView, AutoPlayStrategy strategy, int playerViewId) {
        this.recyclerView = recyclerView;
        // A null strategy is replaced by a default AutoPlayStrategy, so notifyState needs no null
        // check.
        this.strategy = strategy != null ? strategy : new AutoPlayStrategy();
        this.playerViewId = playerViewId;
        // Registered here, so a helper starts reacting to scroll idles as soon as it is built.
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void notifyState(String reason, int value) {
        lastReason = reason;
        // Reset first, so the result is NO_POSITION rather than a stale value when no child
        // qualifies or the list has no children.
        candidatePosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // An id of 0 tests the whole child; otherwise findViewById may return null for a child
            // without that view.
            View playerView = playerViewId != 0 ? child.findViewById(playerViewId) : child;
            if (strategy.canPlay(playerView)) {
                // Children are scanned in child index order, so the earliest accepted child wins
                // and the loop stops there.
                candidatePosition = recyclerView.getChildAdapterPosition(child);
                return;
            }
        }
    }
}

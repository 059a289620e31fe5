package app.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.exposure.HomeHotFragment;

/**
 * A hot channel's page in the channel host: its feed (HomeHotFragment with its "channel_id"), whose
 * list's scroll state goes to the host's scroll helper as it changes (2 dragged by the user, 1
 * settling, 3 at rest).
 */
public class ChannelFeedFragment extends HomeHotFragment {
    /** The list's last scroll state told to the host (0 none yet). */
    public int scrollState;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int state = newState == RecyclerView.SCROLL_STATE_DRAGGING ? 2
                        : newState == RecyclerView.SCROLL_STATE_SETTLING ? 1 : 3;
                if (state != scrollState && getParentFragment() instanceof HotChannelHostFragment) {
                    scrollState = state;
                    ((HotChannelHostFragment) getParentFragment()).scrollHelper.scrollEvents.onNext(state);
                }
            }
        });
    }
}

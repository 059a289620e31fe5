package app.detail.musicstation.list;

import android.view.View;

/** The failure tip's retry loads the grid again. */
public class RetryClickListener implements View.OnClickListener {
    public final MusicStationListFragment fragment;

    public RetryClickListener(MusicStationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRetryClick(view);
    }
}

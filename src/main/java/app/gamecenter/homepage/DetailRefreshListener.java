package app.gamecenter.homepage;

import android.view.View;

/**
 * A tap on a game detail page's loading cover loads the detail again.
 */
public class DetailRefreshListener implements View.OnClickListener {
    public final GameDetailFragment fragment;

    public DetailRefreshListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initData();
    }
}

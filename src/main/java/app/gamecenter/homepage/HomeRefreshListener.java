package app.gamecenter.homepage;

import android.view.View;

/**
 * A tap on the game home's loading cover loads it again.
 */
public class HomeRefreshListener implements View.OnClickListener {
    public final GameHomePageFragment fragment;

    public HomeRefreshListener(GameHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefreshClick(v);
    }
}

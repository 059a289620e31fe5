package app.gamecenter.homepage;

import android.view.View;

/**
 * A tap on a game detail page's download button does the game's action.
 */
public class DetailClickListener implements View.OnClickListener {
    public final GameDetailFragment fragment;

    public DetailClickListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestGameData(true);
    }
}

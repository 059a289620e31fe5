package app.core.main.gamecenter.rank.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.kit.zone.sdk.home.sub.tab.page.GameSubTabFragment;

/**
 * The game center's rank tab: the modules of its rank tab, the games in rank order.
 */
public class GameRankFragment extends GameSubTabFragment {
    /** The rank tab's id among the game center's tabs, whose modules it shows. */
    public static final int RANK_TAB_ID = 5;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.containsKey("key_tab_id")) {
            arguments.putInt("key_tab_id", RANK_TAB_ID);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}

/*
 * Hosts the game home page under a title bar whose back button finishes the whole activity.
 */
package app.gamecenter.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.game.core.combus.ui.widgets.ZtGameHomePageTitleBar;
import com.smile.gifmaker.R;

import app.game.ui.GameBaseFragment;

/**
 * The game home under its own title bar: the home page is shown in the page below the bar.
 */
public class GameCenterHomeFragment extends GameBaseFragment {
    public ZtGameHomePageTitleBar titleBar;

    @Override
    public int getLayoutResId() {
        return R.layout.game_center_home_fragment;
    }

    @Override
    public String getPageParams() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.game_center));
        titleBar.setBackClickListener(v -> getActivity().finish());
        // After recreation the child fragment manager restores the page itself, so a new one is
        // added only when the container is empty; otherwise two pages would stack.
        if (getChildFragmentManager().findFragmentById(R.id.home_page_container) == null) {
            GameHomePageFragment page = new GameHomePageFragment();
            // The page gets this fragment's own arguments, and commitNow adds it synchronously
            // before onViewCreated returns.
            page.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.home_page_container, page).commitNow();
        }
    }
}

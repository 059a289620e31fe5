package app.kit.zone.sdk.home.sub.tab.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.game.module.GameModuleFragment;

/**
 * A game center tab showing the modules of its own game home tab (its "key_tab_id").
 */
public class GameSubTabFragment extends GameModuleFragment {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.containsKey("tab_id")) {
            arguments.putLong("tab_id", arguments.getInt("key_tab_id"));
            arguments.putBoolean("is_single_tab", true);
            arguments.putInt("module_fragment_type", 2);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}

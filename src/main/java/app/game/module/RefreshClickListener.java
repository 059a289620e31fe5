package app.game.module;

import android.view.View;

/**
 * A tap on the loading cover loads the tab's modules again.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final GameModuleFragment fragment;

    public RefreshClickListener(GameModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateLoadingState(true, false);
        fragment.dataViewModel.requestModules(false);
    }
}

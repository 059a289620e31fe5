package app.gamecenter.homepage;

import androidx.fragment.app.Fragment;

import app.game.module.GameModuleFragment;

/**
 * Loads the game home's other tabs ahead, once the home has shown for a while, so they open
 * ready.
 */
public class AutoLoadTask implements Runnable {
    public final GameHomePageFragment fragment;

    public AutoLoadTask(GameHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.autoSwitch) {
            return;
        }
        for (Fragment page : fragment.fragments) {
            if (page instanceof GameModuleFragment && ((GameModuleFragment) page).dataViewModel != null
                    && ((GameModuleFragment) page).dataViewModel.modules.getValue() == null) {
                ((GameModuleFragment) page).dataViewModel.requestModules(false);
            }
        }
    }
}

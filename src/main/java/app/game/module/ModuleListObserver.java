package app.game.module;

import androidx.lifecycle.Observer;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

/**
 * Shows a tab's modules as they arrive; none (a failed load) leaves the loading cover to retry.
 */
public class ModuleListObserver implements Observer<List<ZtGameModuleData>> {
    public final GameModuleFragment fragment;

    public ModuleListObserver(GameModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ZtGameModuleData> modules) {
        if (modules == null) {
            fragment.updateLoadingState(true, false);
            return;
        }
        fragment.processModules(modules);
        fragment.moduleAdapter.setModules(modules);
        fragment.updateLoadingState(false, false);
    }
}

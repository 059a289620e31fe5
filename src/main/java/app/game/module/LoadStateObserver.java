/*
 * Observes later pages of a tab's modules. Each non-null page is first processed by the fragment
 * and then appended to its adapter, which itself ignores an empty page. A null value is skipped.
 */
package app.game.module;

import androidx.lifecycle.Observer;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

/**
 * Appends each further page of a tab's modules to its list.
 */
public class LoadStateObserver implements Observer<List<ZtGameModuleData>> {
    public final GameModuleFragment fragment;

    public LoadStateObserver(GameModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ZtGameModuleData> modules) {
        if (modules != null) {
            fragment.processModules(modules);
            fragment.moduleAdapter.appendModules(modules);
        }
    }
}

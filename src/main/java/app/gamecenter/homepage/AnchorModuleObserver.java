package app.gamecenter.homepage;

import androidx.lifecycle.Observer;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

/**
 * Shows the modules of a game's detail page, its streamers' module among them (listed once: the
 * page's streamers view over the list, a copy of that module, stays empty).
 */
public class AnchorModuleObserver implements Observer<List<ZtGameModuleData>> {
    public final GameDetailFragment fragment;

    public AnchorModuleObserver(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ZtGameModuleData> modules) {
        fragment.adapter.setModules(modules);
    }
}

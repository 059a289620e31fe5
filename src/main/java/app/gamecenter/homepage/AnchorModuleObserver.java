package app.gamecenter.homepage;

import android.view.View;

import androidx.lifecycle.Observer;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

/**
 * Shows the modules of a game's detail page, its streamers' module among them, and fills the page's copy of that
 * module, which shows only while the list's own is scrolled away (DetailScrollListener).
 */
public class AnchorModuleObserver implements Observer<List<ZtGameModuleData>> {
    public final GameDetailFragment fragment;

    public AnchorModuleObserver(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ZtGameModuleData> modules) {
        fragment.adapter.setModules(modules);
        if (modules == null) {
            return;
        }
        for (ZtGameModuleData module : modules) {
            if (module.type == ZtGameModuleData.TYPE_ANCHORS) {
                fragment.anchorView.bind(module.anchors);
                fragment.anchorView.setVisibility(View.GONE);
            }
        }
    }
}

package app.gamecenter.homepage.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

/**
 * The modules of a game's detail page (its streamers and games), as the page gets them.
 */
public class AnchorViewModel extends ViewModel {
    public final MutableLiveData<List<ZtGameModuleData>> modules = new MutableLiveData<>();

    public void observeModules(LifecycleOwner owner, Observer<List<ZtGameModuleData>> observer) {
        modules.observe(owner, observer);
    }
}

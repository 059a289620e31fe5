package app.game.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

import app.model.module.infinite.InfiniteVideoModule;

/**
 * The endless game videos module of a game home tab: which module it is and its videos.
 */
public class InfiniteVideoViewModel extends ViewModel {
    public final MutableLiveData<List<ZtGameModuleData>> appendedModules = new MutableLiveData<>();
    public long moduleId;
    public String moduleTitle;
    /** Where the next page of videos starts; null starts from the first. */
    public String offset;
    public InfiniteVideoModule module;

    public void setModule(InfiniteVideoModule module) {
        this.module = module;
        this.offset = module == null ? null : module.pcursor;
    }
}

package app.game.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.core.utility.Logger;
import app.gamecenter.api.GameApi;

/**
 * The modules of one game home tab: its first page, and each further page as it is appended.
 */
public class GameHomeTabViewModel extends ViewModel {
    public final MutableLiveData<List<ZtGameModuleData>> modules = new MutableLiveData<>();
    public final MutableLiveData<List<ZtGameModuleData>> appendedModules = new MutableLiveData<>();
    public long tabId;
    public boolean hasMore;
    public String offset = "";
    public boolean loading;

    /** Loads the tab's first page of modules, or with more the next page after them. */
    public void requestModules(boolean more) {
        if (loading || (more && !hasMore)) {
            return;
        }
        loading = true;
        GameApi.service().getTabModules(tabId, more ? offset : "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    hasMore = result.data.hasMore;
                    offset = result.data.offset;
                    (more ? appendedModules : modules).setValue(result.data.modules);
                }, error -> {
                    loading = false;
                    Logger.error("ZtGameModuleViewModel", error);
                    (more ? appendedModules : modules).setValue(null);
                });
    }
}

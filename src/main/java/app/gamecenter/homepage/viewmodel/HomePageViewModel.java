package app.gamecenter.homepage.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.core.utility.Logger;
import app.gamecenter.api.HomePageResponse;
import app.gamecenter.data.tab.TabInfo;
import app.gamecenter.api.GameApi;

/**
 * The game home's data: its tabs and the first modules of the tab it opens on. The modules are
 * posted once the tabs are in place; a failure posts none.
 */
public class HomePageViewModel extends ViewModel {
    public final MutableLiveData<List<ZtGameModuleData>> moduleLiveData = new MutableLiveData<>();
    public List<TabInfo> tabs = new ArrayList<>();
    public long selectedTabId;
    public boolean hasMore;
    public String offset;

    public void loadData(long tabId) {
        GameApi.service().getHomePage(tabId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoaded(result.data), error -> {
                    Logger.error("ZtGameHomePageViewModel", error);
                    moduleLiveData.setValue(null);
                });
    }

    void onLoaded(HomePageResponse response) {
        tabs = response.tabs != null ? response.tabs : new ArrayList<>();
        selectedTabId = response.selectedTabId;
        hasMore = response.hasMore;
        offset = response.offset;
        moduleLiveData.setValue(response.modules != null ? response.modules : new ArrayList<>());
    }
}

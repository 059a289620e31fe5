/*
 * Loads a game center page's data when requestData is called, and picks the request by pageType.
 * pageType (and gameId and refer for a detail page) must be set before the call. Results arrive on
 * the main thread and are posted to the LiveData that matches the page.
 */
package app.gamecenter.homepage.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.core.utility.Logger;
import app.gamecenter.api.GameApi;
import app.gamecenter.data.ZtGameHomeData;
import app.gamecenter.detail.model.GameDetailModel;

/**
 * The data of a game center page by its type: 2 the game home (its home data), 3 a game's
 * detail (the game's state, and the modules of its page).
 */
public class ZtGameHomeViewModel extends ViewModel {
    public final MutableLiveData<ZtGameHomeData> homeData = new MutableLiveData<>();
    public final MutableLiveData<GameDetailModel.GameDetailState> detailLiveData = new MutableLiveData<>();
    public int pageType;
    public String gameId;
    public String refer;
    public List<ZtGameModuleData> detailModules;

    public void requestData() {
        // Any pageType other than 3 takes the home branch, not only 2.
        if (pageType == 3) {
            GameApi.service().getGameDetail(gameId, refer)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // detailModules is set before the state is posted, so an observer of
                        // detailLiveData can already read the modules.
                        detailModules = result.data.modules;
                        detailLiveData.setValue(new GameDetailModel.GameDetailState(result.data.gameInfo));
                    }, error -> {
                        Logger.error("ZtGameDetailViewModel", error);
                        // A failed detail load posts null, which observers must handle; a failed
                        // home load only logs and posts nothing.
                        detailLiveData.setValue(null);
                    });
        } else {
            GameApi.service().getHomePage(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> homeData.setValue(new ZtGameHomeData(result.data.tabs)),
                            error -> Logger.error("ZtGameHomeViewModel", error));
        }
    }
}

package app.gamecenter.homepage;

import androidx.lifecycle.Observer;

import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.relation.GameDownloadBinder;

/**
 * Shows a game's detail once it arrives: its name, its button, and the modules of its page;
 * the page opened to act does so now. Without data the loading cover stays to retry.
 */
public class GameDetailStateObserver implements Observer<GameDetailModel.GameDetailState> {
    public final GameDetailFragment fragment;

    public GameDetailStateObserver(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(GameDetailModel.GameDetailState state) {
        if (state == null || state.detailInfo == null) {
            return;
        }
        fragment.gameInfo = state.detailInfo;
        fragment.isDataLoaded = true;
        fragment.titleBar.setTitle(state.detailInfo.mName != null ? state.detailInfo.mName : state.detailInfo.mGameName);
        GameDownloadBinder.bind(fragment.downloadView, fragment.gameInfo);
        fragment.loadingLayout.hideLoading();
        fragment.anchorViewModel.modules.setValue(fragment.gameDetailViewModel.detailModules);
        if (fragment.autoClickButton) {
            fragment.requestGameData(false);
        }
    }
}

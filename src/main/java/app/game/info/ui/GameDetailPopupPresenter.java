/*
 * Decides whether the detail popup opens for the game on a game photo page, and opens it. Opening
 * needs two flags that are set on different paths: pageResumed comes from the attach callbacks and
 * dataLoaded from the selection callback. Each of those callbacks, and a matching
 * ShowGameDetailEvent, goes through showDetail, which lets only the targeted game (or the first
 * listed one) through. onGameSelected then filters on the game's own flags and type, and
 * openGameDetail opens either a routed page or a native dialog and stores the release status in
 * preferences. onBind registers with EventBus and adds both listeners to the injected lists;
 * onDestroy undoes both.
 */
package app.game.info.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;

import j.a.a.l3.a.AnimatorUtils;
import gamecenter.host.GameCenterConfigProvider;
import j.a.a.v3.d0.ShowGameDetailEvent;
import gamecenter.photo.GameDetailDialogFragment;
import gamecenter.photo.GameDetailRouter;
import j.a.a.v3.g0.attach.GameAttachListener;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.detail.model.GameDetailModel.GameDetailState;
import app.game.detail.GameSelectionRegistry.GameSelectionListener;
import app.game.detail.GameSelectionRegistry;
import app.gamecenter.model.GameInfo;
import app.singleton.SingletonRegistry;
import app.prefs.provider.PrefsHolder;
import app.kit.game.center.config.GameCenterConfig;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class GameDetailPopupPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Shared list that the page calls on attach and detach; this presenter adds its own
     * attachListener to it in onBind.
     */
    @Inject("GAME_PHOTO_ATTACH_LISTENER")
    public List<GameAttachListener> attachListeners;
    @Inject
    public GameDetailModel model;
    @Inject
    public GameSelectionRegistry controller;
    @Inject("GAME_ITEM_SELECTED_LISTENER")
    public List<GameSelectionListener> selectListeners;

    /**
     * Both flags must be true before onGameSelected opens anything. pageResumed follows attach and
     * detach, while dataLoaded is only ever set to true, by SelectionListener.
     */
    public boolean pageResumed, dataLoaded;
    /**
     * Each listener is created once per presenter, so the contains and remove calls in onBind and
     * onDestroy always find the same instance.
     */
    public GameAttachListener attachListener = new AttachListener(this);

    public GameSelectionListener selectListener = new SelectionListener(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowGameDetailEvent event) {
        // The source is compared by reference, so only an event whose source is this model's
        // source shows the full detail.
        if (event != null && event.source == model.source) {
            showDetail(true);
        }
    }

    public void showDetail(boolean isShowFullDetail) {
        GameDetailState detailState = model.state;
        // A missing state, game list or brief info ends the call without opening anything.
        if (detailState == null || controller.gameList == null || detailState.briefInfo == null) {
            return;
        }
        // without a target game only the first list item may pop up, otherwise only the target game
        if ((TextUtils.isEmpty(controller.targetGameId) && controller.gameList.indexOf(model.state.briefInfo) != 0) ||
                (!TextUtils.isEmpty(controller.targetGameId) && !controller.targetGameId.equals(model.state.briefInfo.mGameId))) {
            // E.g. with no target id and the brief info at index 2, indexOf gives 2 and the call
            // returns; with target id "a" and brief info id "b" it returns too.
            return;
        }
        // The flag only picks which GameInfo's flags onGameSelected checks; whichever is picked,
        // the opened page uses model.state.detailInfo.
        if (isShowFullDetail) {
            onGameSelected(model.state.detailInfo);
        } else {
            onGameSelected(model.state.briefInfo);
        }
    }

    public final void onGameSelected(GameInfo gameInfo) {
        // Any one of these stops the popup: null info, the quality-select or hide-detail flag,
        // release status 100, the popup flag off, or either page flag false.
        if (gameInfo == null || gameInfo.isQualitySelect() || gameInfo.isHideGameDetail() || gameInfo.mReleaseStatus == 100 ||
                !gameInfo.mPopupGameDetail || !pageResumed || !dataLoaded) {
            return;
        }
        // A type of 0 opens at once, and types 1 and 4 open only when the release status is 2; any
        // other type never opens.
        int gameType = WhoSpyUserRoleEnum.getGameType(gameInfo.mGameId);
        if (gameType == 0) {
            openGameDetail((FragmentActivity) getActivity(), model, true);
        } else if ((gameType == 1 || gameType == 4) && gameInfo.mReleaseStatus == 2) {
            openGameDetail((FragmentActivity) getActivity(), model, true);
        }
    }

    /**
     * Static, so it can be called without a presenter. It does nothing unless the model, its state
     * and its detailInfo are all set.
     */
    public static void openGameDetail(FragmentActivity activity, GameDetailModel model, boolean isFoldBtnShow) {
        if (model != null && model.state != null && model.state.detailInfo != null) {
            GameCenterConfig config = SingletonRegistry.get(GameCenterConfigProvider.class).getConfig();
            // A null config takes the router path, the same as a config with the native flag off.
            if (config == null || !config.mIsUserNativeGameDetail) {
                GameDetailRouter.open(activity, model, AnimatorUtils.buildDetailUrl(model.state.detailInfo.mGameId), 1, model.state.detailInfo, model.extraParams);
            } else {
                GameDetailDialogFragment fragment = new GameDetailDialogFragment();
                fragment.detailModel = model;
                fragment.sourceType = 1;
                fragment.showFoldButton = isFoldBtnShow;
                fragment.autoExpand = false;
                fragment.showDialog(activity.getSupportFragmentManager());
            }
            GameInfo gameInfo = model.state.detailInfo;
            String gameId = gameInfo.mGameId;
            int releaseStatus = gameInfo.mReleaseStatus;
            // Runs after either route. E.g. game "g1" with release status 2 writes
            // HAS_POP_SHOW_DETAIL_INFO_g1 = 2, and apply writes it asynchronously.
            PrefsHolder.getInstance().edit().putInt(String.format("HAS_POP_SHOW_DETAIL_INFO_%s", gameId), releaseStatus).apply();
        }
    }

    @Override // j.r0.b.c.a.InjectorProvider
    public Object getObjectByTag(String str) {
        // Only the tag "injector" yields a new injector; any other tag gives null.
        return str.equals("injector") ? new GameDetailPopupPresenterInjector() : null;
    }

    @Override // j.r0.b.c.a.InjectorProvider
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always holds exactly one entry keyed by this class, with a null value for any
        // tag other than "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(GameDetailPopupPresenter.class, new GameDetailPopupPresenterInjector());
        } else {
            hashMap.put(GameDetailPopupPresenter.class, null);
        }
        return hashMap;
    }

    @Override // j.r0.a.g.d.PresenterManager
    public void onBind() {
        // The isRegistered and contains checks keep a repeated onBind from registering or adding a
        // listener twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!attachListeners.contains(attachListener)) {
            attachListeners.add(attachListener);
        }
        if (!selectListeners.contains(selectListener)) {
            selectListeners.add(selectListener);
        }
    }

    @Override // j.r0.a.g.d.PresenterManager
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        attachListeners.remove(attachListener);
        selectListeners.remove(selectListener);
    }

    /**
     * The game page's attach callbacks for its detail popup: the page is resumed while attached, and
     * the popup may then show the game's brief detail.
     */
    public static class AttachListener implements GameAttachListener {
        private final GameDetailPopupPresenter presenter;

        public AttachListener(GameDetailPopupPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onAttached() {
            presenter.pageResumed = true;
            // Checks the brief info. The popup opens only if dataLoaded was already set by a
            // selection.
            presenter.showDetail(false);
        }

        @Override
        public void onDetached() {
            // Until the next attach, onGameSelected returns before opening.
            presenter.pageResumed = false;
        }
    }

    /**
     * Hears the game page's selected game: once a game's data has come, the popup may show its brief
     * detail.
     */
    public static class SelectionListener implements GameSelectionListener {
        private final GameDetailPopupPresenter presenter;

        public SelectionListener(GameDetailPopupPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSelected(GameDetailModel.GameDetailState state, boolean byPhotoSwitch) {
            // A state with no brief info leaves dataLoaded unchanged. showDetail reads model.state
            // rather than the state passed in, and byPhotoSwitch is ignored.
            if (state != null && state.briefInfo != null) {
                presenter.dataLoaded = true;
                presenter.showDetail(false);
            }
        }
    }
}

/*
 * Sets up the game detail page's header (icon and title bar), the download manager badge and the
 * floating publish entry, then keeps them in step through EventBus events. doBindView looks up the
 * views, and onBind uses them without null checks, so doBindView must run first. onBind also
 * registers with EventBus and adds one selection listener to two injected lists, and onDestroy
 * undoes both. A PhotoChangeEvent updates the shared GameDetailModel: when the default game is
 * quality-select, it resolves game states from the cache or the registry, notifies the listeners
 * and may post PhotoGameSwitchEvent. A TipVisibilityEvent stores bannerShown and moves the
 * floating entry through showDetail.
 */
package app.game.info.ui;

import com.smile.gifmaker.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.kwai.game.core.subbus.gamecenter.ui.ugc.ZtGameUgcPublishActivity;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamecenter.downloadmanagement.GameDownloadManagementActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;
import com.yxcorp.gifshow.gamecenter.view.GameCenterActionBar;
import com.yxcorp.gifshow.gamecenter.view.GameDownloadManagerIcon;

import app.post.ResourceHelper;
import app.download.concurrency.GameDownloadManager;
import app.helper.CommonHelper;
import app.runtime.AppConfig;
import j.a.a.l3.a.AnimatorUtils;
import app.gamecenter.event.GameVisibilityEvent;
import app.gamecenter.event.PhotoChangeEvent;
import app.game.event.PhotoGameSwitchEvent;
import app.gamecenter.event.TipVisibilityEvent;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.detail.model.GameDetailModel.GameDetailState;
import app.game.detail.GameSelectionRegistry;
import app.game.detail.GameSelectionRegistry.GameSelectionListener;
import app.gamecenter.detail.data.GameDataFactory;
import app.game.task.GameTaskParams;
import app.main.core.gamecenter.tracker.GameInstallTracker;
import app.gamecenter.model.GameInfo;
import app.gamecenter.model.GameShowConfig.GameShowRecord;
import app.gamecenter.model.PhotoModel;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 游戏基本信息相关的presenter
 */
public class GameInfoViewPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Floating publish entry. A click opens the UGC publish screen, showDetail sets its bottom
     * margin, and GameVisibilityEvent shows or hides it together with the action bar.
     */
    public View floatingEntryView;

    @Inject
    public GameSelectionRegistry gameSelectionRegistry;
    /**
     * Kept as a single instance so that the contains checks in onBind and the removals in
     * onDestroy all work on the same object.
     */
    public GameSelectionListener selectionListener = new SelectionListener();
    @Inject
    public GameDetailModel gameInfoModel;
    public ImageView gameIconView;
    public GameCenterActionBar actionBar;
    public GameDownloadManagerIcon downloadManagerIcon;

    /**
     * Its current value is passed to the click logging for both the download manager icon and the
     * publish entry.
     */
    public @Inject("GAME_PHOTO_PAGE")
    ValueHolder<Integer> photoPageSubject;

    public @Inject("GAME_ITEM_SELECTED_LISTENER")
    List<GameSelectionListener> itemSelectedListeners;

    public @Inject("GAME_ITEM_SELECTED_BY_VERTICAL")
    List<GameSelectionListener> itemSelectedByVerticalListeners;

    /**
     * Set by TipVisibilityEvent and possibly cleared by showDetail(true). While true, the floating
     * entry gets an extra 22 dp of bottom margin.
     */
    public boolean bannerShown;

    @Override
    public void onBind() {

        // EventBus throws if a subscriber is registered twice, so the guard lets onBind run again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without the contains checks, a repeated bind would add the listener again and each
        // selection would be delivered more than once.
        if (!itemSelectedListeners.contains(selectionListener)) {
            itemSelectedListeners.add(selectionListener);
        }
        if (!itemSelectedByVerticalListeners.contains(selectionListener)) {
            itemSelectedByVerticalListeners.add(selectionListener);
        }

        gameIconView.setImageResource(2131230827);
        //游戏icon
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gameIconView.getLayoutParams();
        layoutParams.leftMargin = ResourceHelper.dpToPx(3f);
        gameIconView.setLayoutParams(layoutParams);
        //游戏名称
        actionBar.getTitleView().setTextColor(Color.WHITE);
        // The title is kept to one line of at most 10 ems, and longer game names are cut with an
        // ellipsis at the end.
        actionBar.getTitleView().setSingleLine();
        actionBar.getTitleView().setMaxEms(10);
        actionBar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
        actionBar.listener = new ActionBarListener();


        //下载管理
        int allTaskCount = GameDownloadManager.getInstance().getAllTasks().size();
        int downloadingTaskCount = ((ArrayList) GameDownloadManager.getInstance().getDownloadingTasks()).size();
        downloadManagerIcon.setVisibility(View.VISIBLE);
        downloadManagerIcon.setDownloadIconIsDark(false);
        downloadManagerIcon.setDownloadBadgeCount(allTaskCount);
        if (downloadingTaskCount > 0) {
            downloadManagerIcon.showDownloadingState();
        }
        downloadManagerIcon.setOnClickListener(new DownloadManagerClickListener());

        floatingEntryView.setOnClickListener(new UgcPublishClickListener());
    }


    class SelectionListener implements GameSelectionListener {

        @Override
        public void onSelected(GameDetailState item, boolean byPhotoSwitch) {
        }

    }

    @Override
    public void doBindView(View rootView) {

        ButterKnife.bind(this, rootView);

        floatingEntryView = rootView.findViewById(R.id.game_floating_entry);

        gameIconView = (ImageView) rootView.findViewById(R.id.game_detail_icon);
        actionBar = (GameCenterActionBar) rootView.findViewById(R.id.game_info_topbar);

        downloadManagerIcon = (GameDownloadManagerIcon) rootView.findViewById(R.id.game_info_right_container);
    }

    /**
     * Computes the floating entry's bottom margin: 69 dp when a bottom panel exists, 15 dp
     * otherwise, plus 22 dp while bannerShown is set. For example, a panel with the banner gives
     * 91 dp, and no panel with no banner gives 15 dp. With needCheckMMKV true, the per-game show
     * record is consulted first, and it can only clear bannerShown, never set it.
     */
    public void showDetail(boolean needCheckMMKV) {

        int extraBottomMargin = 0;
        if (needCheckMMKV) {

            // The record is keyed by the current game's id, so currentState and its currentGame
            // must be non-null here. A game with no record loses the banner.
            GameShowRecord record = gameInfoModel.showRecords.get(gameInfoModel.currentState.currentGame.mGameId);

            if (record != null) {

                int hasShowSecond = record.mHasShownSecond;
                int showSecond = record.mShowSecond;

                // The banner counts as used up once the shown seconds reach the quota. With 5
                // shown and a quota of 5 it is cleared, while a quota of -1 never matches, so the
                // flag stays as it was.
                if (hasShowSecond >= showSecond && showSecond >= 0) {
                    bannerShown = false;
                }
            } else {
                bannerShown = false;
            }

        }

        if (bannerShown) {
            extraBottomMargin = 22;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatingEntryView.getLayoutParams();
        if (gameInfoModel.hasBottomPanel) {
            // The dp total is converted to pixels with the host application's context.
            layoutParams.bottomMargin = ScreenUtils.dip2px(AppConfig.getHost().getContext(), 69 + extraBottomMargin);
        } else {
            layoutParams.bottomMargin = ScreenUtils.dip2px(AppConfig.getHost().getContext(), 15 + extraBottomMargin);
        }
        floatingEntryView.setLayoutParams(layoutParams);
    }

    /**
     * Logs the click with the current page value, then opens the download management screen.
     */
    public void onDownloadManageClick(View v) {
        GameInstallTracker.logClick(photoPageSubject.get(), null);
        GameDownloadManagementActivity.start(getActivity());
    }

    public void onUgcPublishClick(View v) {
        // Without an activity, nothing is launched or logged. The game id stays null when there is
        // no current state or game, and the publish screen is opened with that null.
        if (getActivity() != null) {
            String gameId = null;
            GameDetailState base = gameInfoModel.currentState;
            if (base != null) {
                GameInfo info = base.currentGame;
                if (info != null) {
                    gameId = info.mGameId;
                }
            }
            ZtGameUgcPublishActivity.start(getActivity(), gameId);

            // The log payload is built after the launch. gameid is written as an empty string when
            // missing, and photoid only when there is a current photo. A JSON failure is logged,
            // and the event is still sent with whatever fields were already put.
            JSONObject jsonObject = new JSONObject();
            try {
                if (gameInfoModel.currentState != null && gameInfoModel.currentState.currentGame != null) {
                    jsonObject.put("gameid", StringUtils2.emptyIfNull(gameInfoModel.currentState.currentGame.mGameId));
                }
                if (gameInfoModel.currentPhoto != null) {
                    jsonObject.put("photoid", gameInfoModel.currentPhoto.mPhotoId);
                }
            } catch (Exception e) {
                Logger.error("GameInfoViewPresenter", e);
            }
            AnimatorUtils.logEvent("MY_TAKE_VIDEO", jsonObject, photoPageSubject.get(), AnimatorUtils.buildLogParams(getContext(), gameInfoModel.pageSource));
        }
    }

    class DownloadManagerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onDownloadManageClick(v);
        }
    }

    class UgcPublishClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onUgcPublishClick(v);
        }
    }

    /**
     * Always returns the host application's resources and ignores the context passed in.
     */
    class ActionBarListener implements GameCenterActionBar.Listener {

        @Override
        public Resources getResources(Context context) {
            return AppConfig.getHost().getContext().getResources();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameVisibilityEvent event) {
        // Both views use GONE when hidden, so they take no layout space.
        if (event.visible) {
            actionBar.setVisibility(View.VISIBLE);
            floatingEntryView.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
            floatingEntryView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoChangeEvent event) {
        final PhotoModel newModel = event.photo;
        // Only type 1 events that carry a photo and belong to this page's id are handled. Any
        // other event leaves the model and the title unchanged.
        if (event.type != 1 || newModel == null || gameInfoModel.pageId != event.pageId) {
            return;
        }
        final int reason = event.reason;
        final PhotoModel prev = gameInfoModel.currentPhoto;
        // The new photo is stored before the comparisons below, so every later reference to
        // currentPhoto means the new photo and prev means the old one.
        gameInfoModel.currentPhoto = newModel;
        // The game switching logic runs only when the current default game is quality-select.
        // Otherwise the only change is the title update at the end.
        if (gameInfoModel.currentState != null
                && gameInfoModel.currentState.defaultGame != null
                && gameInfoModel.currentState.defaultGame.isQualitySelect()) {
            GameDetailState oldState = null;
            // The previous photo's game is resolved only when it had a game id. If the new photo
            // has the same game id, only the title changes and the method returns, skipping the
            // listener notifications and switch events.
            if (prev != null && !StringUtils2.isEmpty((CharSequence) prev.mGameId)
                    && gameInfoModel.currentPhoto != null) {
                if (StringUtils2.equals((CharSequence) gameInfoModel.currentPhoto.mGameId, (CharSequence) prev.mGameId)) {
                    // same game as the previous photo, only the title changes
                    actionBar.getTitleView().setText(StringUtils2.emptyIfNull(newModel.mVideoTitle));
                    return;
                }
                // The state cache is checked first. On a miss, the first registry game with a
                // matching id gets a new state with task params for this page and its data from
                // the factory, and that state is cached so later switches reuse it.
                oldState = gameInfoModel.stateCache.get(prev.mGameId);
                if (oldState == null) {
                    for (GameInfo gameInfo : gameSelectionRegistry.games) {
                        if (gameInfo != null && StringUtils2.equals((CharSequence) prev.mGameId, (CharSequence) gameInfo.mGameId)) {
                            oldState = new GameDetailState(gameInfo);
                            oldState.taskParams = new GameTaskParams(gameInfo.mGameId, gameInfo.mGameType, gameInfoModel.pageId);
                            oldState.data = GameDataFactory.create(gameSelectionRegistry.dataSource, oldState.taskParams, null);
                            gameInfoModel.stateCache.put(prev.mGameId, oldState);
                            break;
                        }
                    }
                }
            }
            if (oldState != null) {
                CommonHelper.logStringF(CommonHelper.newBuilderFromString("isQualitySelect find old:"), oldState.currentGame.mName, "GameInfoViewPresenter");
            }
            // The new photo's game is resolved the same way. The shared current state then points
            // its currentGame at the found state's default game, or falls back to its own default
            // game when no registry game matches.
            GameDetailState item = null;
            if (gameInfoModel.currentPhoto != null
                    && !StringUtils2.isEmpty((CharSequence) gameInfoModel.currentPhoto.mGameId)) {
                item = gameInfoModel.stateCache.get(gameInfoModel.currentPhoto.mGameId);
                if (item == null) {
                    for (GameInfo gameInfo : gameSelectionRegistry.games) {
                        if (gameInfo != null && StringUtils2.equals((CharSequence) gameInfoModel.currentPhoto.mGameId, (CharSequence) gameInfo.mGameId)) {
                            item = new GameDetailState(gameInfo);
                            item.taskParams = new GameTaskParams(gameInfo.mGameId, gameInfo.mGameType, gameInfoModel.pageId);
                            item.data = GameDataFactory.create(gameSelectionRegistry.dataSource, item.taskParams, null);
                            gameInfoModel.stateCache.put(gameInfo.mGameId, item);
                            break;
                        }
                    }
                } else {
                    gameInfoModel.currentState.currentGame = item.defaultGame;
                }
                if (item != null) {
                    gameInfoModel.currentState.currentGame = item.defaultGame;
                    CommonHelper.logStringF(CommonHelper.newBuilderFromString("isQualitySelect find current:"), item.defaultGame.mName, "GameInfoViewPresenter");
                } else {
                    gameInfoModel.currentState.currentGame = gameInfoModel.currentState.defaultGame;
                }
            }
            // Every registry listener receives the previous photo's game state, which may be null,
            // with byPhotoSwitch set to true.
            for (GameSelectionListener l : gameSelectionRegistry.selectedListeners) {
                l.onSelected(oldState, true);
            }
            // Only reason 0 can post PhotoGameSwitchEvent. Theme type 0 always posts it, types 1
            // and 4 post it only when the release status is 2, and any other type posts nothing.
            if (reason == 0 && gameInfoModel.currentState.currentGame != null) {
                int uiThemeType = WhoSpyUserRoleEnum.getUiThemeType(gameInfoModel.currentState.currentGame.mGameId);
                if (uiThemeType == 0) {
                    EventBus.getDefault().post(new PhotoGameSwitchEvent(gameInfoModel.pageId));
                } else if (uiThemeType == 1
                        || uiThemeType == 4) {
                    if (gameInfoModel.currentState.currentGame.mReleaseStatus == 2) {
                        EventBus.getDefault().post(new PhotoGameSwitchEvent(gameInfoModel.pageId));
                    }
                }
            }
        }
        // Reached for every handled photo unless the same-game case already returned. A null video
        // title shows as an empty title.
        actionBar.getTitleView().setText(StringUtils2.emptyIfNull(newModel.mVideoTitle));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TipVisibilityEvent event) {
        // The event's flag wins because showDetail(false) skips the show record and only reapplies
        // the margin.
        if (gameInfoModel.pageId == event.pageId) {
            bannerShown = event.shown;
            showDetail(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZtGameDownloadCacheEvent event) {

    }

    /**
     * Returns a new injector for the tag "injector" and null for any other tag. The tag must be
     * non-null, since equals is called on it.
     */
    @Override
    public Object getObjectByTag(String tag) {

        if (tag.equals("injector")) {
            return new GameInfoViewInjector();
        }
        return null;
    }

    /**
     * The map always holds exactly one key, this class, mapped to a new injector for "injector"
     * and to null for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> hashMap = new HashMap<Class, Object>();
        if (tag.equals("injector")) {
            hashMap.put(GameInfoViewPresenter.class, new GameInfoViewInjector());
        } else {
            hashMap.put(GameInfoViewPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * Reverses onBind: unregisters from EventBus and removes the listener from both injected
     * lists.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        itemSelectedListeners.remove(selectionListener);
        itemSelectedByVerticalListeners.remove(selectionListener);
    }
}

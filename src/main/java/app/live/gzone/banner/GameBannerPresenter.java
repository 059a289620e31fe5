/*
 * Binds one promoted game card in the promotion panel: icon, name, description, up to three tags,
 * a horizontal strip of banner images, and a download button that shows and drives the game's
 * download through the game center plugin. doBindView finds the views first. onBind then sizes and
 * fills them from the injected PromotionGame, shows the current download state, and subscribes to
 * download updates, the live session and install events; onUnbind undoes each of these.
 * onButtonClick branches on whether the game is installed and on the download stage. Download
 * updates for this game come back through onDownloadStateUpdate into updateDownloadProgress.
 */
package app.live.gzone.banner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.entry.streamtype.LiveStreamTypeLogger;
import com.kuaishou.live.gzone.widget.LiveGzoneDownloadProgressView;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;

import app.post.ResourceHelper;
import app.post.EventBusHelper;
import app.log.ClientLogger;
import app.core.download.DownloadListener;
import app.gamecenter.download.DownloadLogParams;
import app.gamecenter.download.DownloadParams;
import app.page.PositionGetter;
import app.image.request.ImageRequestsBuilder;
import app.core.main.install.event.GameDownloadCompleteEvent;
import app.install.event.GameDownloadUninstallEvent;
import app.core.util.DeviceUtils;
import app.utility.ScreenUtils;
import app.core.utility.StringUtils;
import app.availability.PluginManager;
import app.live.gzone.banner.model.PromotionGame;
import app.live.log.tag.biz.LiveLogTag;
import app.live.core.client.base.context.LiveContext;
import live.audience.offline.SessionCallback;
import app.runtime.AppConfig;
import app.popup.BasePopup;
import app.dialog.PopupDialog;
import app.decoration.SpacingItemDecoration;
import app.util.CommonUtils;
import app.helper.CommonHelper;
import app.common.core.prefs.store.PreferenceHolder;
import app.prefskey.PrefKeyHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.view.ViewBindingProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import io.reactivex.internal.functions.Functions;

public class GameBannerPresenter extends PresenterManager implements Injector, ViewBindingProvider {
    /**
     * Gap in pixels between banner items, used both to compute the item width and in the item
     * decoration.
     */
    public static final int bannerSpacing = ResourceHelper.dpToPx(8.0F);

    /**
     * gameInfo, adapterPositionGetter and liveContext are injected and must be set before onBind
     * reads them.
     */
    @Inject
    public PromotionGame gameInfo;
    @Inject ("ADAPTER_POSITION_GETTER")
    public PositionGetter adapterPositionGetter;
    @Inject
    public LiveContext liveContext;

    public LiveGzoneDownloadProgressView downloadProgressView;
    public View bannerView;
    public KwaiImageView gameIconView;
    public TextView gameNameView;
    /**
     * Holds the three tag views in display order; doBindView appends them.
     */
    public List<TextView> tagViews = new ArrayList<>();
    public TextView gameDescView;
    public RecyclerView bannerList;

    @Nullable
    public GameBannerAdapter bannerAdapter;
    /**
     * The pause popup currently on screen, kept so that onUnbind or releasePopup can dismiss it.
     */
    @Nullable
    public BasePopup popupDialog;

    /**
     * downloadListener is registered under this presenter's hash key. downloadStateListener is
     * added to and removed from the live context's session callbacks as the same instance.
     */
    public DownloadListener downloadListener = new GameBannerDownloadListener(this);

    public SessionCallback downloadStateListener = new GameBannerSessionCallback(this);

    @Override
    public void onBind() {
        // The card at adapter position 0 is hidden with INVISIBLE, so it still takes up layout
        // space; every other card is shown.
        if (adapterPositionGetter.get() == 0) {
            bannerView.setVisibility(View.INVISIBLE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }

        // Only the exact string VERTICAL selects portrait banners; null or any other value gives
        // landscape.
        boolean vertical = "VERTICAL" .equals(gameInfo.mGameBannerDisplayDirection);

        float ratio;
        int columns;
        // Portrait banners are 9:16 in three columns; landscape banners are 16:9 in two.
        if (vertical) {
            ratio = 9f / 16;
            columns = 3;
        } else {
            ratio = 16f / 9;
            columns = 2;
        }

        int screenWidth;
        int contentMargin;
        // When the activity is available, the panel width is used with 12 dp margins; otherwise
        // the screen width is used with 17 dp margins.
        if (CommonUtils.isActivityAvailable(getActivity())) {
            screenWidth = PromotionPanelPresenter.panelWidth;
            contentMargin = ResourceHelper.dpToPx(12.0F);
        } else {
            screenWidth = ScreenUtils.getScreenWidth(getActivity());
            contentMargin = ResourceHelper.dpToPx(17.0F);
        }
        // Item width is computed from the width minus both margins, the column count and one
        // spacing per gap between columns. Height follows from the ratio and is truncated to an
        // int: a 180 px portrait item gets 180 / (9/16) = 320 px, and a 320 px landscape item gets
        // 320 / (16/9) = 180 px.
        int itemWidth = CommonHelper.computeItemSize(columns - 1, bannerSpacing, screenWidth - contentMargin * 2, columns);
        int itemHeight = (int) (itemWidth / ratio);

        bannerList.getLayoutParams().height = itemHeight;

        // The adapter, layout manager and decoration are set up only on the first bind, so
        // repeated binds do not stack decorations. The adapter keeps the item width from that
        // first bind.
        if (bannerAdapter == null) {
            bannerAdapter = new GameBannerAdapter(itemWidth);
            bannerList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            bannerList.addItemDecoration(new SpacingItemDecoration(0, 0, ResourceHelper.dpToPx(17.0F), bannerSpacing));
        }
        bannerAdapter.setList(gameInfo.mPromotionGameBanners);
        // The adapter is attached again on every bind because onUnbind detaches it.
        bannerList.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();

        KwaiImageView gameIconView = this.gameIconView;
        // The icon loads from the first available URL in mGameIcons, and animated images play
        // automatically.
        PipelineDraweeControllerBuilder cb = Fresco.newDraweeControllerBuilder();
        cb.setAutoPlayAnimations(true);
        ImageRequestsBuilder iconRequestsBuilder = new ImageRequestsBuilder();
        iconRequestsBuilder.setUrls(gameInfo.mGameIcons);
        AbstractDraweeController ac = cb.setFirstAvailableImageRequests(iconRequestsBuilder.build()).build();
        gameIconView.setController(ac);

        gameNameView.setText(gameInfo.mGameName);
        gameDescView.setText(gameInfo.mGameDescription);

        if (CommonUtils.isActivityAvailable(getActivity())) {
            ((ViewGroup.MarginLayoutParams) bannerView.getLayoutParams()).leftMargin = ResourceHelper.dpToPx(12.0F);
            ((ViewGroup.MarginLayoutParams) bannerView.getLayoutParams()).rightMargin = ResourceHelper.dpToPx(12.0F);
        }

        // At most three tags are shown, or two when the activity is available.
        int maxTagCount = 3;
        if (CommonUtils.isActivityAvailable(getActivity())) {
            maxTagCount = 2;
        }

        // A tag view is hidden when the game has no tag at that index, the index reaches the cap,
        // or the tag is empty. With a cap of 2 and tags [A, "", C], view 0 shows A, view 1 is
        // hidden because its tag is empty, and view 2 is hidden by the cap.
        for (int i = 0; i < tagViews.size(); i++) {
            if (i >= gameInfo.mGameTags.size() ||
                    i >= maxTagCount ||
                    StringUtils.isEmpty(gameInfo.mGameTags.get(i))) {
                tagViews.get(i).setVisibility(View.GONE);
            } else {
                tagViews.get(i).setVisibility(View.VISIBLE);
                tagViews.get(i).setText(gameInfo.mGameTags.get(i));
            }
        }

        // Shows the current state first, then subscribes. The key String.valueOf(hashCode()) must
        // match the one onUnbind uses to unregister.
        updateDownloadProgress(PluginManager.get(GameCenterPlugin.class).getGameCenterDownloadInfoByGameId(gameInfo.mGameId));
        PluginManager.get(GameCenterPlugin.class).registerGlobalDownloadListener(String.valueOf(hashCode()), downloadListener);
        liveContext.sessionCallbacks.add(downloadStateListener);

        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        // Undoes each registration made in onBind and dismisses any open pause popup.
        liveContext.sessionCallbacks.remove(downloadStateListener);
        if (popupDialog != null) {
            popupDialog.dismiss(0);
            popupDialog = null;
        }
        bannerList.setAdapter(null);
        PluginManager.get(GameCenterPlugin.class).unregisterGlobalDownloadListener(String.valueOf(hashCode()));
        EventBusHelper.unregister(this);
    }

    public void releasePopup() {
        if (popupDialog != null) {
            popupDialog.dismiss(0);
            popupDialog = null;
        }
    }

    /**
     * Starts a new download of gameInfo. The icon URL is the first icon's URL, or null when there
     * are no icons, and the log params carry the current user id. The download is also reported to
     * the stream logger with its trace id, and both the result and any error are ignored.
     */
    public final void startDownload() {
        DownloadParams download = new DownloadParams();
        download.mDownloadId = gameInfo.mGameId;
        download.mDownloadUrl = gameInfo.mDownloadUrl;
        download.mGameIconUrl = CommonUtils.isEmptyObjectArray(gameInfo.mGameIcons) ?
                null : gameInfo.mGameIcons[0].mUrl;
        download.mAction = DownloadParams.DownloadAction.START;
        download.mPackageName = gameInfo.mIdentifier;
        download.mGameName = gameInfo.mGameName;

        DownloadLogParams logParams = buildLogParams();
        logParams.userId = QCurrentUser.me().getId();

        PluginManager.get(GameCenterPlugin.class).gameDownload(getActivity(), gameInfo.mDownloadUrl, download, null, logParams);
        CommonUtils.getPlainText(2131693403);
        LiveStreamTypeLogger.getService().reportGameDownload(gameInfo.mGameId,
                    logParams.photoId, logParams.authorId, logParams.sceneId,
                    PluginManager.get(GameCenterPlugin.class).getDownloadTraceId(gameInfo.mGameId))
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binding runs first; each view is then looked up by id, and the tags are
        // added in order.
        ButterKnife.bind(this, view);
        bannerView = view.findViewById(2131302685);
        gameIconView = view.findViewById(2131302683);
        gameNameView = view.findViewById(2131302686);
        tagViews.add(view.findViewById(2131302689));
        tagViews.add(view.findViewById(2131302690));
        tagViews.add(view.findViewById(2131302691));
        downloadProgressView = view.findViewById(2131302682);
        gameDescView = view.findViewById(2131302678);
        bannerList = view.findViewById(2131302676);
        GameBannerClickListener clickListener = new GameBannerClickListener(this);
        // The click listener goes on the same id as downloadProgressView, so the progress view is
        // also the button.
        View downloadButton = view.findViewById(2131302682);
        if (downloadButton != null) {
            downloadButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Acts on the game's current state: launches it if installed; otherwise starts, resumes,
     * pauses, restarts or installs it depending on the download stage. Each branch logs the click
     * with the author, stream, game id and adapter position.
     */
    public void onButtonClick(View v) {
        Activity activity = getActivity();
        if (DeviceUtils.isAppInstalled(activity, gameInfo.mIdentifier)) { // Installed: launch the game
            // getLaunchIntentForPackage returns null when the package has no launcher activity;
            // nothing opens then, but the launch is still logged.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(gameInfo.mIdentifier);
            if (intent != null) {
                try {
                    // NEW_TASK makes the game start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    liveContext.logger.logError(LiveLogTag.SYDABEX, "open game", e);
                }
            }
            ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
            element.action2 = "LAUNCH_GAME";
            element.params = LiveStreamTypeLogger.buildElementParams(liveContext.authorInfo.getAuthorId(), liveContext.liveStreamInfo.mLiveStreamId, gameInfo.mGameId, adapterPositionGetter.get());
            ClientLogger.logEvent(1, element, null);
            return;
        }

        DownloadParams.DownloadInfo download = PluginManager.get(GameCenterPlugin.class).getGameCenterDownloadInfoByGameId(gameInfo.mGameId);
        if (download == null) { // Not downloaded yet: start downloading
            startDownload();
            LiveStreamTypeLogger.logDownloadClick(liveContext.authorInfo.getAuthorId(), liveContext.liveStreamInfo.mLiveStreamId, gameInfo.mGameId, adapterPositionGetter.get());
            return;
        }

        // Download in progress or finished
        switch (download.mStage) {
            case "error":
            case "pause":
            case "wait":
                // For error, pause and wait, the existing download resumes from a task rebuilt
                // from its stored info.
                PluginManager.get(GameCenterPlugin.class).gameDownload(getActivity(),
                        gameInfo.mDownloadUrl, buildDownloadTask(download, DownloadParams.DownloadAction.RESUME), null, null);
                ClientEvent.ElementPackage element2 = new ClientEvent.ElementPackage();
                element2.action2 = "DOWNLOAD_CONTINUE";
                element2.params = LiveStreamTypeLogger.buildElementParams(liveContext.authorInfo.getAuthorId(), liveContext.liveStreamInfo.mLiveStreamId, gameInfo.mGameId, adapterPositionGetter.get());
                ClientLogger.logEvent(1, element2, null);
                break;
            case "progress":
            case "resume":
            case "start":
                PluginManager.get(GameCenterPlugin.class).gameDownload(getActivity(),
                        gameInfo.mDownloadUrl, buildDownloadTask(download, DownloadParams.DownloadAction.PAUSE), null, null);
                // The pause popup is shown only once per user
                SharedPreferences preferences = PreferenceHolder.preferences;
                // The flag is read with a default of false and then written under the key prefixed
                // by PrefKeyHelper.getKeyPrefix("user"). It is set before the popup appears, so a
                // popup that is dismissed at once still counts as shown.
                if (!CommonHelper.readBooleanPref("user", new StringBuilder(), "has_live_sydabex_game_promotion_pause_popup_showed", preferences, false)) {
                    SharedPreferences.Editor editor = PreferenceHolder.preferences.edit();
                    StringBuilder keyBuilder = new StringBuilder();
                    keyBuilder.append(PrefKeyHelper.getKeyPrefix("user"));
                    keyBuilder.append("has_live_sydabex_game_promotion_pause_popup_showed");
                    editor.putBoolean(keyBuilder.toString(), true);
                    editor.apply();

                    final PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                    builder.setMessageRes(2131691396);
                    builder.setPositiveTextRes(2131691444);
                    builder.setNegativeTextRes(2131690722);

                    builder.negativeListener = DismissDialogListener.INSTANCE;
                    // The positive button resumes this same download; the negative button only
                    // dismisses the popup.
                    builder.positiveListener = new ContinueDownloadListener(this, download);
                    CommonUtils.decorateFooterItem(builder);
                    builder.visibilityListener = new GameBannerPopupListener(this);
                    BasePopup popupDialog = builder.build();
                    popupDialog.show();
                    // Kept so that onUnbind can close the popup if the card is unbound while it is
                    // showing.
                    this.popupDialog = popupDialog;
                }
                ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
                element.action2 = "DOWNLOAD_PAUSE";
                element.params = LiveStreamTypeLogger.buildElementParams(liveContext.authorInfo.getAuthorId(), liveContext.liveStreamInfo.mLiveStreamId, gameInfo.mGameId, adapterPositionGetter.get());
                ClientLogger.logEvent(1, element, null);
                break;
            // A cancelled download starts over as a new download.
            case "cancel":
                startDownload();
                LiveStreamTypeLogger.logDownloadClick(liveContext.authorInfo.getAuthorId(), liveContext.liveStreamInfo.mLiveStreamId, gameInfo.mGameId, adapterPositionGetter.get());
                break;
            case "complete":
                // Installation is handed to the plugin with freshly built log params.
                PluginManager.get(GameCenterPlugin.class).gotoInstallApk(gameInfo.mGameId, buildLogParams());
                ClientEvent.ElementPackage element1 = new ClientEvent.ElementPackage();
                element1.action2 = "INSTALL_CLICK";
                element1.params = LiveStreamTypeLogger.buildElementParams(liveContext.authorInfo.getAuthorId(), liveContext.liveStreamInfo.mLiveStreamId, gameInfo.mGameId, adapterPositionGetter.get());
                ClientLogger.logEvent(1, element1, null);
                break;
        }
    }

    /**
     * Maps a download state to the button's text and fill. A null download means there is no
     * download: the text differs depending on whether the game is installed, and the fill is full.
     * Active stages show the percent, so 42 shows "42%" with the fill at 42. Paused stages keep
     * the fill but change the text, and an unknown stage leaves the view unchanged.
     */
    public final void updateDownloadProgress(DownloadParams.DownloadInfo download) {
        if (download == null) {
            downloadProgressView.setText(DeviceUtils.isAppInstalled(getActivity(), gameInfo.mIdentifier) ?
                    ResourceHelper.getString(2131696056) :
                    ResourceHelper.getString(2131691395));
            downloadProgressView.setBackgroundProgress(100);
            return;
        }

        switch (download.mStage) {
            case "start":
            case "progress":
            case "resume":
                downloadProgressView.setBackgroundProgress(download.getPercent());
                downloadProgressView.setText(download.getPercent() + "%");
                break;
            case "complete":
                downloadProgressView.setBackgroundProgress(100);
                downloadProgressView.setText(DeviceUtils.isAppInstalled(getActivity(), gameInfo.mIdentifier) ?
                        ResourceHelper.getString(2131696056) :
                        ResourceHelper.getString(2131691439));
                break;
            case "pause":
            case "wait":
            case "error":
                downloadProgressView.setBackgroundProgress(download.getPercent());
                downloadProgressView.setText(ResourceHelper.getString(2131690738));
                break;
            case "cancel":
                downloadProgressView.setBackgroundProgress(100);
                downloadProgressView.setText(ResourceHelper.getString(2131691395));
                break;
            default:
                break;
        }
    }

    /**
     * The scene id is fixed at 127, and a null IMEI becomes an empty string.
     */
    public final DownloadLogParams buildLogParams() {
        DownloadLogParams params = new DownloadLogParams();
        params.sceneId = "127";
        params.authorId = liveContext.authorInfo.getAuthorId();
        params.photoId = liveContext.liveStreamInfo.mLiveStreamId;
        params.imeiId = StringUtils.nullToEmpty(DeviceUtils.getImei(AppConfig.application));
        return params;
    }

    /**
     * Copies an existing download record into a task for the given action, keeping its URL, icon
     * and stored statistic data, so the pause or resume targets the same download.
     */
    public final DownloadParams buildDownloadTask(DownloadParams.DownloadInfo download, DownloadParams.DownloadAction action) {
        DownloadParams task = new DownloadParams();
        task.mDownloadId = download.mGameId;
        task.mDownloadUrl = download.mUrl;
        task.mGameIconUrl = download.mGameIcon;
        task.mPackageName = download.mPackageName;
        task.mGameName = download.mGameName;
        task.mLogParam = download.mStatsticData;
        task.mAction = action;
        return task;
    }

    /**
     * Only the tag "injector" yields an object; any other tag returns null.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new GameBannerPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(GameBannerPresenter.class, new GameBannerPresenterInjector());
        } else {
            map.put(GameBannerPresenter.class, null);
        }
        return map;
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAppInstalled(GameDownloadCompleteEvent event) {
        // Only events for this card's package change the text.
        if (gameInfo.mIdentifier.equals(event.packageName)) {
            downloadProgressView.setText(ResourceHelper.getString(2131696056));
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAppUninstalled(GameDownloadUninstallEvent event) {
        if (gameInfo.mIdentifier.equals(event.packageName)) {
            downloadProgressView.setText(ResourceHelper.getString(2131691395));
        }
    }

    /**
     * Updates for other games are ignored; the ids are compared with StringUtils.equals.
     */
    public void onDownloadStateUpdate(DownloadParams.DownloadInfo download) {
        if (StringUtils.equals(download.mGameId, gameInfo.mGameId)) {
            updateDownloadProgress(download);
        }
    }

    /**
     * The dialog must be a BasePopup or the cast throws.
     */
    public static void dismissDialog(PopupDialog dialog, View view) {
        ((BasePopup) dialog).dismiss(0);
    }

    /**
     * Resumes the download that the pause popup was shown for, rebuilding the task from its stored
     * info.
     */
    public void onContinueDownloadClick(DownloadParams.DownloadInfo download, PopupDialog dialog, View view) {
        PluginManager.get(GameCenterPlugin.class).gameDownload(getActivity(),
                gameInfo.mDownloadUrl, buildDownloadTask(download, DownloadParams.DownloadAction.RESUME), null, null);
    }
}

/*
 * Shows the detail page for one game. It reads the game id, title, refer and flags from the
 * fragment arguments, then wires the title bar, the download controls, an anchor strip and a
 * module list, and asks the detail view model for data while the loading layout is visible.
 * Observers are registered on the view model's live data for detail state and modules. Download
 * and follow events from the event bus redraw the download view only when they carry the id of the
 * current gameInfo. Resume and pause push page-select state to pageListeners, and the adapter
 * holds the same list. Entry and time-on-page stats are reported with getPageParams().
 */
package app.gamecenter.homepage;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.kwai.game.core.combus.ui.widgets.ZtGameRecyclerView;
import com.kwai.game.core.combus.ui.widgets.ZtGameTitleBarA;
import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;
import com.kwai.game.core.subbus.gamecenter.ui.moduleview.fake.ZtGameDetailAnchorModuleView;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadManagerIcon;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameLoadingLayout;

import app.post.EventBusHelper;
import app.common.util.AppUtils;
import app.game.module.adapter.GameModuleAdapter;
import app.game.page.AnchorClickListener;
import app.game.page.PageSelectListener;
import app.game.ui.GameBaseFragment;
import app.download.concurrency.GameDownloadManager;
import app.game.pageinfo.GameStatsReporter;
import app.game.log.DownloadLogger;
import app.game.info.GameInfoBase;
import app.gamecenter.follow.GameFollowHelper;
import app.gamecenter.follow.GameFollowHelper.FollowOptions;
import app.gamecenter.detail.model.GameDetailModel.GameDetailState;
import app.gamecenter.data.anchor.AnchorItem;
import app.gamecenter.data.anchor.ModuleItem;
import app.gamecenter.homepage.viewmodel.AnchorViewModel;
import app.gamecenter.homepage.viewmodel.ZtGameHomeViewModel;
import app.framework.network.NetworkUtils;
import framework.ui.DpUtils;
import app.gamecenter.util.ZtGameLayoutUtil;
import app.reco.tag.follow.FollowEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailFragment extends GameBaseFragment {

    public ZtGameTitleBarA titleBar;

    /**
     * Read from the "key_gameId" argument, which defaults to an empty string. It goes into the
     * page params, the adapter, the view model and every stats JSON.
     */
    public String gameId;

    public String gameTitle;

    public long locateModule;

    /**
     * Set from elapsedRealtime when the view is created, so changes to the wall clock do not skew
     * the time that onDestroyView reports.
     */
    public long pageStartTime;

    public ZtGameDownloadView downloadView;

    public View downloadEntry;

    public View downloadBar;

    public AnchorViewModel anchorViewModel;

    public ZtGameDetailAnchorModuleView anchorView;

    public ZtGameRecyclerView recyclerView;

    public GameModuleAdapter adapter;

    public ZtGameLoadingLayout loadingLayout;

    public boolean isDataLoaded;

    /**
     * Read from "key_auto_click_btn". requestGameData only passes it on when that call's own
     * autoClick argument is false.
     */
    public boolean autoClickButton;

    public String refer;

    public ZtGameHomeViewModel gameDetailViewModel;

    public ZtGameModuleData<ModuleItem> moduleData;

    /**
     * requestGameData and both event handlers do nothing while this is null.
     */
    public GameInfoBase gameInfo;

    public int selectedIndex = -1;

    public boolean isFirstResume;

    /**
     * The adapter gets this same instance in onViewCreated, so listeners it registers are notified
     * on resume and pause. onDestroyView clears it.
     */
    public PageListenerList<PageSelectListener> pageListeners = new PageListenerList<>();

    /**
     * The listeners are built here so they already exist when onViewCreated attaches them to
     * views. Each one receives this fragment.
     */
    public GameDetailFragment() {
        clickListener = new DetailClickListener(this);
        scrollListener = new DetailScrollListener(this);
        anchorClickListener = new DetailAnchorClickListener(this);
    }

    /**
     * Observed on the view model's detailLiveData in initData. It is bound to the view lifecycle.
     */
    public Observer<GameDetailState> downloadObserver = new GameDetailStateObserver(this);

    public Observer<List<ZtGameModuleData>> moduleObserver = new AnchorModuleObserver(this);

    @Override
    public int getLayoutResId() {
        return 2131497801;
    }

    @Override
    public String getPageParams() {
        // Example: refer "home" and gameId "123" give "refer=home&gameid=123".
        return "refer=" + refer + "&gameid=" + gameId;
    }

    @Override
    public String getPage() {
        return "GC_GAME_DETAIL";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once per view. The matching unregister is at the end of onDestroyView.
        EventBusHelper.register(this);
        Bundle args = getArguments();
        // Without arguments the fields keep their current values, which are null for a new
        // instance.
        if (args != null) {
            gameId = args.getString("key_gameId", "");
            gameTitle = args.getString("key_title", "");
            locateModule = args.getLong("key_locate_module", 0L);
            refer = args.getString("key_refer", "");
            autoClickButton = args.getBoolean("key_auto_click_btn", false);
        }
        pageStartTime = SystemClock.elapsedRealtime();

        titleBar = view.findViewById(2131309295);

        // The cast requires the title bar to sit inside a ConstraintLayout. Only the top margin is
        // replaced.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = ZtGameLayoutUtil.getTitleBarTopMargin();
        titleBar.setLayoutParams(layoutParams);

        // 标题栏
        titleBar.setLeftIcon(DpUtils.getDrawable(2131238645, 2131238644));
        titleBar.leftClickListener = new TitleBarBackListener(this);
        titleBar.setTitle(gameTitle);
        titleBar.setRightLayout(2131497799);


        // The right view gets wiring only when it is a download manager icon. Its offline flag and
        // its downloading and finished counts are taken once, at this moment.
        if (titleBar.getRightView() instanceof ZtGameDownloadManagerIcon) {
            ZtGameDownloadManagerIcon icon = (ZtGameDownloadManagerIcon) titleBar.getRightView();
            icon.updateState(!NetworkUtils.isConnected(), GameDownloadManager.getInstance().getDownloadingTasks().size(),
                    GameDownloadManager.getInstance().getFinishedList().size());
            icon.setOnClickListener(new DownloadManagerClickListener(this));
        }

        // 下载按钮
        downloadView = view.findViewById(2131310574);
        downloadEntry = view.findViewById(2131310565);
        downloadBar = view.findViewById(2131310573);

        anchorView = view.findViewById(2131301210);
        anchorView.setOnZtGameDetailAnchorItemClickListener(anchorClickListener);

        // The download view and the entry share one click listener.
        downloadView.setOnClickListener(clickListener);
        downloadEntry.setOnClickListener(clickListener);

        recyclerView = view.findViewById(2131307213);
        // The adapter stores the page params from this moment. This is after the arguments are
        // read, so the params carry the real refer and game id.
        adapter = new GameModuleAdapter(
                recyclerView, "GC_GAME_DETAIL", getPageParams(), 0L, "", "GameDetail", gameId);
        adapter.bindFragment(this);
        adapter.anchorClickListener = anchorClickListener;
        adapter.pageListeners = pageListeners;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        loadingLayout = view.findViewById(2131304595);
        loadingLayout.setRefreshClickListener(new DetailRefreshListener(this));

        // Must run after loadingLayout and adapter are assigned, because initData calls
        // showLoading and hands the view model to the adapter.
        initData();

        // The entry event carries {"gameid": gameId} as its source JSON. A JSONException is only
        // logged and the event is then skipped.
        try {
            JSONObject jsonObject = buildParamsJson();

            String page = "GC_GAME_DETAIL";
            String action = "CLIENT_GAME_CENTER_ENTER";
            String params = getPageParams();
            String sourcePage = jsonObject.toString();
            GameStatsReporter.INSTANCE.reportEvent(page, action, params, sourcePage);
        } catch (JSONException e) {
            DownloadLogger.error("ZtGameDetailFragment", e.getMessage());
        }
    }


    /**
     * Each view model is fetched only while its field is null, and observed and handed to the
     * adapter on each view. Every call still shows loading and requests the detail data again.
     */
    public void initData() {
        if (gameDetailViewModel == null) {
            gameDetailViewModel = ViewModelProviders.of(this).get(ZtGameHomeViewModel.class);
            // The view model is configured before its first request, because requestData runs at
            // the end of initData.
            gameDetailViewModel.pageType = 3;
            gameDetailViewModel.gameId = gameId;
            gameDetailViewModel.refer = refer;
        }
        // Binding to the view lifecycle owner ends the observation when the view is destroyed, so
        // each new view observes again.
        gameDetailViewModel.detailLiveData.observe(getViewLifecycleOwner(), downloadObserver);
        if (anchorViewModel == null) {
            anchorViewModel = ViewModelProviders.of(this).get(AnchorViewModel.class);
        }
        anchorViewModel.observeModules(getViewLifecycleOwner(), moduleObserver);

        // If the adapter does not exist yet, it does not get the anchor view model at this point.
        if (adapter != null) {
            adapter.anchorViewModel = anchorViewModel;
        }

        loadingLayout.showLoading();
        gameDetailViewModel.requestData();
    }

    /**
     * The game action goes through GameFollowHelper with a weak reference to this fragment and a
     * callback. It does nothing without gameInfo.
     */
    public void requestGameData(boolean autoClick) {
        if (gameInfo != null) {
            WeakReference reference = new WeakReference(this);
            GameActionCallback callback = new GameActionCallback(this);
            FollowOptions options = new FollowOptions();
            options.refer = refer;
            // Example: with autoClickButton true, autoClick false gives true and autoClick true
            // gives false. If autoClickButton is false the result is always false.
            options.autoClick = !autoClick && autoClickButton;
            GameFollowHelper.handleGameAction(gameInfo, reference, callback, options);
        }
    }

    /**
     * Runs on the main thread. TextUtils.equals compares the ids without failing on null, and
     * events for other games are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZtGameDownloadCacheEvent event) {
        if (event != null) {
            ZtGameDownloadInfo info = event.downloadInfo;
            if (info != null && downloadView != null && gameInfo != null && TextUtils.equals(info.getGameId(), gameInfo.mGameId)) {
                AppUtils.updateDownloadView(downloadView, gameInfo, true);
            }
        }
    }

    /**
     * Stores the new appointed flag on gameInfo before redrawing, so the download view reflects
     * the follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (event != null && downloadView != null && gameInfo != null
                && TextUtils.equals(event.gameId, gameInfo.mGameId)) {
            gameInfo.mAppointed = event.appointed;
            AppUtils.updateDownloadView(downloadView, gameInfo, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the loop, so listeners can read the selected state while they are
        // being notified. Null entries are skipped.
        pageListeners.mIsPageSelect = true;
        int size = pageListeners.size();
        for (int i = 0; i < size; i++) {
            PageSelectListener pageListener = pageListeners.get(i);
            if (pageListener != null) {
                pageListener.onPageSelect();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before notifying, mirroring onResume.
        pageListeners.mIsPageSelect = false;
        int size = pageListeners.size();
        for (int i = 0; i < size; i++) {
            PageSelectListener pageListener = pageListeners.get(i);
            if (pageListener != null) {
                pageListener.onPageUnSelect();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        long endTime = SystemClock.elapsedRealtime();

        // Example: a start of 1000 and an end of 6500 report {"time":5500} in milliseconds. If the
        // put fails, an empty JSON object is sent.
        long time = endTime - pageStartTime;
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
        } catch (JSONException e) {
            DownloadLogger.error("ZtGameDetailFragment", e.getMessage());
        }

        GameStatsReporter.INSTANCE.reportEvent("GC_GAME_DETAIL", "GAME_CENTER_PAGE_TIME",
                getPageParams(), json.toString());

        // Listeners are dropped along with the view. A new view registers them again through a new
        // adapter.
        pageListeners.clear();

        EventBusHelper.unregister(this);
    }

    /**
     * Every stats payload on this page starts with the game id under "gameid".
     */
    public final JSONObject buildParamsJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameid", gameId);
        return jsonObject;
    }

    public View.OnClickListener clickListener;

    public OnScrollListener scrollListener;

    public AnchorClickListener anchorClickListener;

    /**
     * A null item is ignored. Otherwise the click JSON adds the anchor id, its name, and "tag" as
     * 1 or 0 from hasTag.
     */
    public void reportAnchorClick(AnchorItem item) {
        if (item == null) {
            return;
        }
        try {
            JSONObject jsonObject = buildParamsJson();
            jsonObject.put("anchorid", item.anchorId);
            jsonObject.put("anchor_name", item.anchorName);
            jsonObject.put("tag", item.hasTag ? 1 : 0);

            String page = "GC_GAME_DETAIL";
            String action = "GAME_DETAIL_ANCHOR";
            String params = getPageParams();
            String sourcePage = jsonObject.toString();
            GameStatsReporter.INSTANCE.reportClick(page, action, params, sourcePage);
        } catch (JSONException e) {
            DownloadLogger.error("ZtGameDetailFragment", e.getMessage());
        }
    }

}

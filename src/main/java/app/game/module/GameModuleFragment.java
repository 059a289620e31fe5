/*
 * Shows one tab of a game home page as a RecyclerView of modules that a GameHomeTabViewModel
 * loads. The first onViewCreated reads the tab arguments and gets the view models. Every view
 * creation then re-attaches the LiveData observers, pads the loading layout and list below the top
 * bars, builds the adapter and registers with the event bus, which onDestroyView undoes. Selection
 * callbacks drive loading: onPageSelect starts a dwell timer and calls refreshDataIfNeeded, which
 * either fills the list from initial modules or requests them, and onPageUnSelect reports the time
 * spent. The scrollStyle colour state is shared with the adapter, and applyScrollStyle and
 * applyHeaderAlpha blend the header background from its current colour.
 */
package app.game.module;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;
import com.kwai.game.core.subbus.gamecenter.ui.ugc.ZtGameUgcPublishActivity;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameLoadingLayout;

import app.game.AppContextHolder;
import app.game.log.DownloadLogger;
import app.game.module.adapter.GameModuleAdapter;
import app.game.module.style.ZtGameTabColorState;
import app.game.page.PageSelectListener;
import app.game.pageinfo.GameStatsReporter;
import app.game.recycler.ScrollTracker;
import app.game.ui.GameBaseFragment;
import app.game.viewmodel.InfiniteVideoViewModel;
import app.game.viewmodel.GameHomeTabViewModel;
import app.model.module.FollowableModuleInfo;
import app.model.module.infinite.InfiniteVideoModule;
import app.post.EventBusHelper;
import app.common.util.AppUtils;
import app.utility.ScreenUtils;
import app.reco.tag.follow.FollowEvent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GameModuleFragment extends GameBaseFragment implements PageSelectListener {

    /**
     * -1 means no position argument was given; any other value is written as a view tag in
     * onViewCreated.
     */
    public int tabPosition = -1;
    public boolean isPageSelected;
    public long tabId;
    public String tabName;
    public String homePageParam;
    public boolean hasInfiniteVideoModule;
    /**
     * The same object is handed to the adapter as its tabColorState, and its currentHeaderColor is
     * the start colour of every header blend, so assigning a new object here would separate it
     * from colorState and the adapter.
     */
    public ZtGameTabColorState scrollStyle = new ZtGameTabColorState();
    /** The same colours, under the name the home page reads. */
    public final ZtGameTabColorState colorState = scrollStyle;
    public List<PageSelectListener> pageSelectListeners;
    public View headerView;
    public String homePageId;
    public ZtGameLoadingLayout loadingLayout;
    public RecyclerView recyclerView;
    public GameModuleAdapter moduleAdapter;
    /**
     * True until the first onViewCreated, which alone gets the view models and reads the
     * arguments; later view recreations keep those values.
     */
    public boolean firstViewCreated = true;
    /**
     * Only the value 2 lets updateLoadingState show a loading indicator.
     */
    public int fragmentType;
    /**
     * Elapsed-realtime millis of the last selection; 0 means nothing is being timed, so
     * onPageUnSelect reports nothing.
     */
    public long pageSelectTime;
    public boolean showUgcEntry;
    public GameHomeTabViewModel dataViewModel;
    public boolean hasInitialData;
    public boolean isSingleTab;
    public int headerOffset;
    public int scrollOffset;
    public List<ZtGameModuleData> initialModules;
    /**
     * Created once per fragment so onViewCreated can detach and re-attach the same instances;
     * loadStateObserver watches the appended modules of both view models.
     */
    public Observer<List<ZtGameModuleData>> moduleListObserver = new ModuleListObserver(this);
    public Observer<List<ZtGameModuleData>> loadStateObserver = new LoadStateObserver(this);
    public InfiniteVideoViewModel infiniteVideoViewModel;

    /**
     * Does nothing before the first onViewCreated, because dataViewModel is null until then. While
     * no modules are loaded, preset initialModules are used in place of a request, even for an
     * unselected tab; once modules hold a value, neither branch runs again.
     */
    public void refreshDataIfNeeded() {
        GameHomeTabViewModel dataModel = dataViewModel;
        if (dataModel == null) {
            return;
        }
        if (dataModel.modules.getValue() == null) {
            if (hasInitialData) {
                DownloadLogger.info("ZtGameModuleFragment", tabName + " -- load initialData");
                dataViewModel.modules.setValue(initialModules);
                return;
            }
        }
        // Only the selected tab requests data, so unselected tabs stay empty until onPageSelect
        // calls back here; the plain loading indicator is shown before the request.
        if (isPageSelected) {
            if (dataViewModel.modules.getValue() == null) {
                updateLoadingState(true, false);
                DownloadLogger.info("ZtGameModuleFragment", tabName + " -- requestData");
                dataViewModel.requestModules(false);
            }
        }
    }

    /**
     * Returns {first, last} on-screen adapter positions, or null when the list is not built yet or
     * uses another layout manager.
     */
    public int[] getVisiblePositions() {
        if (recyclerView == null) {
            return null;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return new int[] {linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition()};
        }
        // Each staggered span reports its own first and last position, and the widest range is
        // kept: firsts {4, 3} and lasts {9, 10} give {3, 10}. An empty array leaves -1.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            final int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            final int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            int firstVisiblePosition = -1;
            if (firstPositions != null && firstPositions.length > 0) {
                firstVisiblePosition = firstPositions[0];
                for (int i = 1; i < firstPositions.length; i += 1) {
                    firstVisiblePosition = Math.min(firstVisiblePosition, firstPositions[i]);
                }
            }
            int lastVisiblePosition = -1;
            if (lastPositions != null && lastPositions.length > 0) {
                lastVisiblePosition = lastPositions[0];
                for (int i = 1; i < lastPositions.length; i += 1) {
                    lastVisiblePosition = Math.max(lastVisiblePosition, lastPositions[i]);
                }
            }
            return new int[] {firstVisiblePosition, lastVisiblePosition};
        }
        return null;
    }

    /**
     * Blends the header from this fragment's currentHeaderColor toward the given style's
     * currentHeaderColor by progress. The result is not stored back, so repeated calls start from
     * the same colour. Without a header view nothing changes.
     */
    public void applyScrollStyle(ZtGameTabColorState scrollStyle, float progress) {
        int selectedTitleColor = scrollStyle.backgroundColor;
        int backgroundColor = scrollStyle.currentHeaderColor;
        if (headerView != null) {
            backgroundColor = AppUtils.blendColor(this.scrollStyle.currentHeaderColor, backgroundColor, progress);
            headerView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Same blend, but toward the fixed banner background colour from resources.
     */
    public void applyHeaderAlpha(float progress) {
        int backgroundColor = getResources().getColor(R.color.zt_game_app_banner_background);
        if (headerView != null) {
            backgroundColor = AppUtils.blendColor(scrollStyle.currentHeaderColor, backgroundColor, progress);
            headerView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Any fragmentType other than 2 always hides the indicator, whatever is asked; for type 2,
     * firstLoading picks the first-load look over the plain one. loadingLayout is only set in
     * onViewCreated.
     */
    public void updateLoadingState(boolean showLoading, boolean firstLoading) {
        if (fragmentType != 2) {
            loadingLayout.hideLoading();
            return;
        }
        if (showLoading) {
            if (firstLoading) {
                loadingLayout.showFirstLoading();
            } else {
                loadingLayout.showLoading();
            }
        } else {
            loadingLayout.hideLoading();
        }
    }

    /**
     * Opens the publish screen, then reports a click with the tab id and name. A JSON failure is
     * only logged, and the report is still sent with the fields added so far.
     */
    public void onPublishClick(View button) {
        if (getActivity() == null) {
            return;
        }
        ZtGameUgcPublishActivity.start(getActivity(), null);

        JSONObject statParams = new JSONObject();
        try {
            statParams.put("tab_tabid", tabId);
            statParams.put("tabName", tabName);
        } catch (JSONException e) {
            DownloadLogger.error("ZtGameModuleFragment", e.getMessage());
        }
        GameStatsReporter.reportClick("GC_HOME", "MY_TAKE_VIDEO", statParams.toString());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zt_game_fragment_module;
    }

    @Override
    public String getPage() {
        return "GC_HOME";
    }

    @Override
    public String getPageParams() {
        return null;
    }

    /**
     * Each type-12 entry marks the tab as having an infinite video module and points
     * infiniteVideoViewModel at it with its offset reset to null; with several such entries the
     * last one stays set. Null entries are skipped, the flag is never reset here, and
     * infiniteVideoViewModel exists only after onViewCreated has run.
     */
    public void processModules(List<ZtGameModuleData> modules) {
        for (ZtGameModuleData data : modules) {
            if (data == null) {
                continue;
            }
            if (data.type == 12 /* infinite video module */) {
                hasInfiniteVideoModule = true;
                DownloadLogger.debug("ZtGameModuleFragment", "hasProcessInfiniteVideoModule");

                infiniteVideoViewModel.moduleId = data.id;
                infiniteVideoViewModel.moduleTitle = data.title;
                infiniteVideoViewModel.offset = null;
                infiniteVideoViewModel.setModule((InfiniteVideoModule) data.moduleInfo);
            }
        }
    }

    /**
     * Pairs with the register at the end of onViewCreated, so each view lifetime holds one
     * subscription.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the main thread. Only a follow event with a non-empty user id passes that id to
     * updateFollowState of every FollowableModuleInfo in the adapter's current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (event == null) {
            return;
        }
        if (event.followed && !TextUtils.isEmpty(event.userId)) {
            if (moduleAdapter != null) {
                List<ZtGameModuleData> adapterModules = moduleAdapter.moduleList;
                if (adapterModules != null) {
                    for (ZtGameModuleData data : adapterModules) {
                        if (data != null && data.moduleInfo instanceof FollowableModuleInfo) {
                            ((FollowableModuleInfo) data.moduleInfo).updateFollowState(event.userId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the dwell timer before refreshing, so any request made for this tab falls inside the
     * timed span.
     */
    @Override
    public void onPageSelect() {
        isPageSelected = true;
        pageSelectTime = SystemClock.elapsedRealtime();
        refreshDataIfNeeded();
    }

    @Override
    public void onPageUnSelect() {
        isPageSelected = false;
        // With no timed selection, because the tab was never selected or its time was already
        // reported, only the flag changes.
        if (pageSelectTime <= 0L) {
            return;
        }
        JSONObject statParams = new JSONObject();
        try {
            // Dwell time in seconds, rounded half up to one decimal: 1250 ms gives 1.25, reported
            // as 1.3.
            statParams.put("time",
                    new BigDecimal((SystemClock.elapsedRealtime() - pageSelectTime) / 1000.0f)
                            .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            statParams.put("tab_tabid", tabId);
            statParams.put("tabName", tabName);
        } catch (JSONException e) {
            DownloadLogger.error("ZtGameModuleFragment", e.getMessage());
        }
        GameStatsReporter.reportEvent("GC_HOME", "GAME_CENTER_PAGE_TIME", statParams.toString());
        // Cleared so a second unselect without a new select cannot report again.
        pageSelectTime = 0L;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (firstViewCreated) {
            firstViewCreated = false;

            // Scoped to this fragment, so both view models outlive view recreation along with
            // their loaded modules.
            dataViewModel = ViewModelProviders.of(this).get(GameHomeTabViewModel.class);
            infiniteVideoViewModel = ViewModelProviders.of(this).get(InfiniteVideoViewModel.class);

            Bundle arguments = getArguments();
            if (arguments != null) {
                tabId = arguments.getLong("tab_id");
                tabPosition = arguments.getInt("tab_position", -1);
                isSingleTab = arguments.getBoolean("is_single_tab");
                homePageId = arguments.getString("home_page_id");
                homePageParam = arguments.getString("home_page_param");
                tabName = arguments.getString("tab_name", "");
                fragmentType = arguments.getInt("module_fragment_type", 0);
                showUgcEntry = arguments.getBoolean("tab_show_ugc");

                // The view model keeps the tab id and the paging state from the arguments for its
                // own requests.
                dataViewModel.tabId = tabId;
                dataViewModel.hasMore = arguments.getBoolean("has_more", false);
                dataViewModel.offset = arguments.getString("offset", "");
            }
        }

        DownloadLogger.info("ZtGameModuleFragment", tabName + " onViewCreated");

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The view lifecycle owner changes each time the view is recreated, and LiveData rejects
        // an observer already attached under another owner, so each observer is removed before it
        // is observed again.
        if (viewLifecycleOwner != null && moduleListObserver != null) {
            dataViewModel.modules.removeObserver(moduleListObserver);
            dataViewModel.modules.observe(viewLifecycleOwner, moduleListObserver);
        }

        viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner != null && loadStateObserver != null) {
            dataViewModel.appendedModules.removeObserver(loadStateObserver);
            dataViewModel.appendedModules.observe(viewLifecycleOwner, loadStateObserver);
        }

        viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner != null && loadStateObserver != null) {
            infiniteVideoViewModel.appendedModules.removeObserver(loadStateObserver);
            infiniteVideoViewModel.appendedModules.observe(viewLifecycleOwner, loadStateObserver);
        }

        if (tabPosition != -1) {
            view.setTag(R.id.zt_game_tag_recycled_position, tabPosition);
        }

        // Top space is status bar plus toolbar, with 36 dp more when this is not a single tab:
        // bars of 72 and 144 px and 36 dp as 108 px give 324.
        int bars = ScreenUtils.getStatusBarHeight(AppContextHolder.context) + AppContextHolder.context.getResources()
                .getDimensionPixelSize(R.dimen.zt_game_toolbar_height);
        headerOffset = bars;
        if (!isSingleTab) {
            headerOffset += AppUtils.dip2px(36.0f);
        }

        loadingLayout = (ZtGameLoadingLayout) findView(R.id.loading_layout);
        // The existing top padding is kept and the offset added, so loading views and list content
        // start below that space.
        loadingLayout.setPadding(
                loadingLayout.getPaddingLeft(),
                headerOffset + loadingLayout.getPaddingTop(),
                loadingLayout.getPaddingRight(),
                loadingLayout.getPaddingBottom());
        loadingLayout.setRefreshClickListener(new RefreshClickListener(this));

        recyclerView = (RecyclerView) findView(R.id.content_painting_page_recycler_view);
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                headerOffset + recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom());

        // The adapter shares this fragment's colour state, infinite video view model and listener
        // list instead of getting its own.
        moduleAdapter = new GameModuleAdapter(recyclerView, homePageId, homePageParam, tabId, tabName, "HomePage");
        moduleAdapter.pageSelectListeners = pageSelectListeners;
        recyclerView.setAdapter(moduleAdapter);
        moduleAdapter.attachFragment(this);
        moduleAdapter.tabColorState = scrollStyle;
        moduleAdapter.infiniteVideoViewModel = infiniteVideoViewModel;

        headerView = findView(R.id.header);
        // The header height equals the list's final top padding, so this must follow the padding
        // change above; the header fills exactly the space above the first item.
        headerView.getLayoutParams().height = recyclerView.getPaddingTop();
        headerView.setBackgroundColor(scrollStyle.headerColor);
        // Reset on each view creation, so later blends start from headerColor.
        scrollStyle.currentHeaderColor = scrollStyle.headerColor;
        if (scrollStyle.customBackground) {
            rootView.setBackgroundColor(scrollStyle.backgroundColor);
            int titleColor = scrollStyle.backgroundColor;
        }

        recyclerView.addOnScrollListener(new ScrollTracker(recyclerView.getLayoutManager(), new OffsetChangeListener(this)));
        recyclerView.addOnScrollListener(new ScrollListener(this));

        // Added only when the tab argument enables it and the root is a ConstraintLayout; 0 is
        // PARENT_ID, which pins the button to the parent's bottom-right corner with margins of 20
        // dp and 9 dp.
        if (showUgcEntry && view instanceof ConstraintLayout) {
            final View ugcEntryButton = LayoutInflater.from(getContext()).inflate(R.layout.zt_game_fragment_post_button, null);
            final ConstraintLayout.LayoutParams lp =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.rightToRight = 0;
            lp.bottomToBottom = 0;
            lp.bottomMargin = AppUtils.dip2px(20.0f);
            lp.rightMargin = AppUtils.dip2px(9.0f);
            ((ConstraintLayout) view).addView(ugcEntryButton, lp);
            ugcEntryButton.findViewById(R.id.iv_post_video).setOnClickListener(new UgcEntryClickListener(this));
        }

        // Registered last, once every view the event handler reads has been set up.
        EventBusHelper.register(this);
    }
}

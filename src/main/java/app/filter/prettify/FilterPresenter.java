/*
 * Drives a filter picker: it loads filter data off the calling thread through the data manager,
 * fills the config and group lists, and keeps the adapter selection, the intensity seek bar and
 * the group tabs in step. Selection changes come from adapter callbacks, the switch subject,
 * event-bus events and the default-config subject. Each path ends in the adapter's select or clear
 * and, where there is a change to report, a call to the injected filter listener. A config that
 * arrives before the data is loaded is kept and applied once loading finishes. A one-shot filter
 * option passed in from outside can override the restored selection.
 */
package app.filter.prettify;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.prettify.v4.magic.filter.PrettifyConfigView;
import com.yxcorp.gifshow.tips.TipsContainer;
import com.yxcorp.gifshow.widget.ScrollToCenterRecyclerView;

import app.event.FilterSwitchEvent;
import app.home.permission.ViewInflater;
import app.model.FilterGroupResponse;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import app.prefs.provider.FilterPreferences;
import app.tips.EmptyStateBinder;
import app.core.utility.Logger;
import app.inject.InjectorProvider;
import net.jaldazo.ThreadPools;
import prettify.FilterReporter;
import j.a.a.e6.filter.listener.FilterDataManager;
import j.a.a.e6.filter.listener.FilterSelectionListener;
import prettify.option.FilterArguments;
import prettify.option.FilterOptionEvent;
import prettify.state.PrettifyOptionChecker;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterPresenter extends PresenterManager implements Injector, FilterSelectListener, SeekBar.OnSeekBarChangeListener, InjectorProvider {
    public View emptyView;
    public FilterSelectionListener filterListener;
    public FilterDataManager filterDataManager;
    /**
     * Config received from the default-config subject before the data manager was initialized;
     * onFilterDataLoaded applies it once and then sets it back to null.
     */
    public FilterConfig pendingConfig;
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    @Inject("HIDDEN_CHANGED")
    public PublishSubject<Boolean> hiddenChanged;
    @Inject("FILTER_OPTION")
    public FilterArguments filterOption;
    @Inject("FILTER_SHOWN_ITEMS")
    public SparseArray<FilterConfig> shownItems;
    @Inject("FILTER_DEFAULT_CONFIG")
    public PublishSubject<FilterConfig> defaultConfigSubject;
    @Inject("FILTER_PAUSE")
    public PublishSubject<Boolean> pauseSubject;
    @Inject("FILTER_SWITCH")
    public PublishSubject<Boolean> switchSubject;
    public TipsContainer tipsContainer;
    public PrettifyConfigView configView;
    public ImageView clearButton;
    public ScrollToCenterRecyclerView groupRecyclerView;
    public PrettifyOptionChecker optionChecker = new PrettifyOptionChecker();
    /**
     * This is the same list instance handed to filterAdapter in the constructor. Clearing and
     * refilling it after a load therefore changes the list the adapter was given.
     */
    public final List<FilterConfig> filterConfigs;
    public final FilterAdapter filterAdapter;
    /**
     * Stays null until a load succeeds with a group list bound, so updateConfigView checks it
     * before syncing group tabs.
     */
    public FilterSelectionHelper selectionHelper;
    public final List<FilterGroupResponse.FilterGroup> filterGroups;
    public FilterGroupAdapter groupAdapter;
    public View loadingView;
    /**
     * Handle of the current load. loadFilters disposes the previous one so two loads never deliver
     * results at the same time.
     */
    private Disposable loadDisposable;

    public FilterPresenter() {
        ArrayList<FilterConfig> configs = new ArrayList<>();
        filterConfigs = configs;
        filterAdapter = new FilterAdapter(configs);
        ArrayList<FilterGroupResponse.FilterGroup> groups = new ArrayList<>();
        filterGroups = groups;
        groupAdapter = new FilterGroupAdapter(groups);
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // The data manager and listener are read from the injected arguments before any other step
        // here uses them.
        FilterArguments filterOption = this.filterOption;
        filterDataManager = filterOption.dataManager;
        optionChecker.check(4, filterOption.options);
        filterAdapter.listener = this;
        configView.initView();
        configView.setSeekBarChangeListener(this);
        configView.setAdapter(filterAdapter);
        filterListener = this.filterOption.filterListener;
        filterAdapter.availableConfigs = filterDataManager.getAvailableConfigs();
        // Loading starts before the subject subscriptions, so the loading view can appear on the
        // first bind.
        loadFilters();
        disposables.add(hiddenChanged.subscribe(this::onHiddenChanged, throwable -> {
        }));
        disposables.add(pauseSubject.subscribe(this::onFilterPause, throwable -> {
        }));
        disposables.add(switchSubject.subscribe(this::onFilterSwitch, throwable -> {
        }));
        disposables.add(defaultConfigSubject.subscribe(this::onDefaultConfigChanged, throwable -> {
        }));
    }

    @Override
    public void onUnbind() {
        // Only the event-bus registration is undone here.
        EventBusHelper.unregister(this);
    }

    /**
     * Copies the intensity of the given config onto the matching shown item and returns its index, or -1.
     */
    public final int findAndSyncIntensity(FilterConfig filterConfig) {
        // The loop has no break, so if several items share an id the last matching index wins.
        int index = -1;
        for (int i = 0; i < filterConfigs.size(); i++) {
            if (filterConfigs.get(i).mFilterId == filterConfig.mFilterId) {
                index = i;
            }
        }
        if (index >= 0) {
            filterConfigs.get(index).mIntensity = filterConfig.mIntensity;
        }
        return index;
    }

    @Override
    public void onFilterItemSelected(int position, FilterConfig filterConfig, FilterSource filterSource) {
        Logger.info("FilterPresenter", "onFilterItemSelected ");
        // Once the fragment is detached, the selection is dropped and neither the data manager nor
        // the listener is told about it.
        if (fragment.isDetached()) {
            return;
        }
        updateConfigView(filterConfig, position);
        filterDataManager.setCurrentFilter(filterConfig);
        filterListener.onFilterSelected(position, filterConfig, filterSource);
    }

    @Override
    public void onFilterItemShown(View view, int position, FilterConfig filterConfig) {
        // Records visible items by adapter position; a later showing of the same position replaces
        // the earlier entry.
        shownItems.put(position, filterConfig);
        filterListener.onFilterShown(view, position, filterConfig);
    }

    public final void updateConfigView(FilterConfig filterConfig, int position) {
        // Nothing is updated while the fragment is not visible; onHiddenChanged calls
        // selectCurrentFilter, which runs this again when the page returns.
        if (fragment.isVisible()) {
            if (filterConfig != null && !filterConfig.isEmptyFilter()) {
                FilterConfig defaultConfig = filterDataManager.getDefaultConfig(filterConfig.mFilterId);
                // A filter with no default config gets an indicator value of -1.
                configView.setDefaultIndicatorProgress(defaultConfig == null ? -1.0f : defaultConfig.mIntensity);
                configView.setSeekBarProgress(filterConfig.mIntensity);
                configView.showSeekBar();
            } else {
                configView.hideSeekBar();
            }
            // A position of -1, meaning no selection, is clamped to 0, so the list scrolls to its
            // first item.
            configView.recyclerView.scrollToCenter(Math.max(position, 0));
            FilterSelectionHelper filterSelectionHelper = this.selectionHelper;
            if (filterSelectionHelper != null && filterConfig != null) {
                if (filterConfig.isEmptyFilter()) {
                    return;
                }
                FilterGroupAdapter filterGroupAdapter = filterSelectionHelper.groupAdapter;
                int selected = filterGroupAdapter.selectedPosition;
                // The group tab is left alone only when the selected tab matches both the group id
                // and the group name. For example, with the same id but a different name,
                // selectGroup still runs.
                if (selected >= 0 && filterGroupAdapter.getItem(selected).groupId == filterConfig.getGroupId()) {
                    FilterGroupAdapter currentGroupAdapter = filterSelectionHelper.groupAdapter;
                    if (TextUtils.equals(currentGroupAdapter.getItem(currentGroupAdapter.selectedPosition).groupName, filterConfig.getGroupName())) {
                        return;
                    }
                }
                filterSelectionHelper.groupAdapter.selectGroup(filterConfig.getGroupId(), filterConfig.getGroupName());
                filterSelectionHelper.groupRecyclerView.scrollToCenter(filterSelectionHelper.groupAdapter.selectedPosition);
            }
        }
    }

    @UiThread
    public final void selectFilter(FilterConfig filterConfig, FilterSource filterSource, boolean apply, boolean scroll) {
        // The apply flag is passed straight to the adapter; the list scrolls only when the
        // fragment is visible and scroll is true.
        filterAdapter.select(filterConfig, filterSource, apply);
        if (fragment.isVisible() && scroll) {
            configView.recyclerView.scrollToCenter(filterConfig.getPosition());
        }
    }

    public void onFilterDataLoaded(Boolean loaded) throws Exception {
        // An empty filter list, like a failed load, ends with the empty view, which can be tapped
        // to retry.
        if (filterDataManager.getFilters().size() > 0) {
            hideLoading();
            hideEmptyView();
            FilterConfig selectedConfig = filterAdapter.getSelectedConfig();
            if (selectedConfig == null) {
                configView.hideSeekBar();
            } else {
                configView.showSeekBar();
                // Posted to the view's queue so the seek bar and scroll update run after this
                // method has refreshed the adapter and lists.
                configView.post(() -> refreshIntensity(selectedConfig));
            }
            filterAdapter.notifyDataSetChanged();
            ScrollToCenterRecyclerView recyclerView = groupRecyclerView;
            // The group tabs, selection helper and clear button are wired only when the layout has
            // a group list. Each successful load creates them again.
            if (recyclerView != null) {
                recyclerView.setAdapter(groupAdapter);
                groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
                selectionHelper = new FilterSelectionHelper(configView, filterAdapter, groupRecyclerView, groupAdapter);
                configView.showGroupTabs();
                clearButton.setOnClickListener(this::onClearClick);
            }
            if (groupRecyclerView != null) {
                filterGroups.clear();
                filterGroups.addAll(filterDataManager.getFilterGroups());
            }
            filterConfigs.clear();
            filterConfigs.addAll(filterDataManager.getFilters());
            // Applied before reading the current filter, so a config that arrived during loading
            // becomes the one selected below.
            if (pendingConfig != null) {
                Logger.info("FilterPresenter", "setCurrentFilterConfig : " + pendingConfig.toString());
                filterDataManager.setCurrentFilter(pendingConfig);
                pendingConfig = null;
            }
            FilterConfig currentConfig = filterDataManager.getCurrentFilter();
            // The restored selection is skipped when an external filter option was consumed or the
            // option checker already matched.
            if (!applyFilterOption(currentConfig) && !optionChecker.matched) {
                selectCurrentFilter(currentConfig);
            }
        } else {
            hideLoading();
            showEmptyView();
        }
    }

    public void onFilterDataLoadFailed(Throwable throwable) throws Exception {
        hideLoading();
        showEmptyView();
    }

    public void onFilterPause(Boolean paused) throws Exception {
        filterDataManager.onPause();
    }

    /**
     * Applies a pending filter option passed in by the caller; returns true when it was handled.
     */
    public final boolean applyFilterOption(FilterConfig filterConfig) {
        FilterArguments filterArguments = this.filterOption;
        FilterOptionEvent filterOptionEvent = filterArguments == null ? null : filterArguments.optionEvent;
        // Only events of type 4 are handled here; a missing arguments object or event returns
        // false.
        if (filterOptionEvent != null && filterOptionEvent.type == 4) {
            if (!FilterPreferences.isFilterOptionPending()) {
                return false;
            }
            // The pending flag is cleared before the id lookup, so an unknown id is logged once
            // and not tried again.
            FilterPreferences.setFilterOptionPending(false);
            // The event value is narrowed to int to use as a filter id.
            int filterId = (int) filterOptionEvent.value;
            FilterConfig targetConfig = filterAdapter.findById(filterId);
            if (targetConfig == null) {
                Logger.error("FilterPresenter", "wrong filter id " + filterId);
                return false;
            }
            if (filterOptionEvent.applyNow) {
                selectFilter(targetConfig, FilterSource.FILTER, true, true);
                return true;
            }
            // Without applyNow, the current config keeps its place, with its intensity synced, and
            // is re-selected without applying it. The list only scrolls toward the target, without
            // selecting it.
            if (filterConfig != null && filterConfig.getPosition() >= 0 && findAndSyncIntensity(filterConfig) >= 0) {
                selectFilter(filterConfig, FilterSource.FILTER, false, false);
            }
            configView.recyclerView.scrollToCenter(targetConfig.getPosition());
            return true;
        }
        return false;
    }

    public final void hideLoading() {
        View view = this.loadingView;
        // The tips container is set to GONE even when no loading
        // view is showing.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            EmptyStateBinder.hide(tipsContainer, this.loadingView);
            this.loadingView = null;
        }
        tipsContainer.setVisibility(View.GONE);
    }

    public void onDefaultConfigChanged(FilterConfig filterConfig) throws Exception {
        // An empty list means data has not been loaded. If the manager is already initialized, the
        // config becomes current directly; otherwise it waits in pendingConfig.
        if (filterConfigs.size() <= 0) {
            if (filterDataManager.isInitialized()) {
                Logger.info("FilterPresenter", "mFilterConfigPublishSubject mFilterDataManager init" + filterConfig.toString());
                filterDataManager.setCurrentFilter(filterConfig);
                return;
            }
            Logger.info("FilterPresenter", "mFilterConfigPublishSubject currentConfig " + filterConfig.toString());
            pendingConfig = filterConfig;
            return;
        }
        int index = findAndSyncIntensity(filterConfig);
        Logger.info("FilterPresenter", "mFilterConfigPublishSubject selectItem" + filterConfig.toString());
        // A config that is not in the list clears the selection instead, and notifies only the
        // previously selected row.
        if (index >= 0) {
            filterAdapter.select(filterConfig);
            return;
        }
        FilterAdapter adapter = filterAdapter;
        int previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = -1;
        adapter.appliedPosition = -1;
        adapter.notifyItemChanged(previousPosition, Boolean.FALSE);
    }

    public void onFilterSwitch(Boolean next) throws Exception {
        if (next) {
            selectNextFilter();
            return;
        }
        selectPreviousFilter();
    }

    public final void hideEmptyView() {
        View view = emptyView;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            EmptyStateBinder.hide(tipsContainer, emptyView);
            emptyView = null;
        }
    }

    public void refreshIntensity(FilterConfig filterConfig) {
        if (!fragment.isDetached()) {
            FilterConfig defaultConfig = filterDataManager.getDefaultConfig(filterConfig.mFilterId);
            configView.setDefaultIndicatorProgress(defaultConfig == null ? -1.0f : defaultConfig.mIntensity);
            configView.setSeekBarProgress(filterConfig.mIntensity);
            configView.recyclerView.scrollToCenter(filterAdapter.selectedPosition);
        }
    }

    public final void loadFilters() {
        // The loading view is shown only when no configs are already available; otherwise the
        // reload runs silently behind the current list.
        if (!FilterConfigChecker.hasFilterConfigs(filterDataManager.getAvailableConfigs())) {
            tipsContainer.setVisibility(View.VISIBLE);
            if (loadingView == null) {
                loadingView = ViewInflater.inflate(getActivity(), 2131497500);
            }
            EmptyStateBinder.show(tipsContainer, loadingView);
            hideEmptyView();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Initialization runs on the computation scheduler, and the results are delivered on the
        // trivial scheduler.
        loadDisposable = Observable.fromCallable(this::initFilterData).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler)
                .subscribe(this::onFilterDataLoaded, this::onFilterDataLoadFailed);
        disposables.add(loadDisposable);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // Views are looked up by id after the ButterKnife bind; groupRecyclerView may be absent
        // from the layout, which the loading code checks for.
        configView = (PrettifyConfigView) view.findViewById(R.id.config_view);
        tipsContainer = (TipsContainer) view.findViewById(R.id.tips_container);
        groupRecyclerView = (ScrollToCenterRecyclerView) view.findViewById(R.id.filter_recycler_view);
        clearButton = (ImageView) view.findViewById(R.id.filter_reload_btn);
    }

    public final void selectCurrentFilter(FilterConfig filterConfig) {
        // A null or empty filter clears the selection, and then updateConfigView gets position -1
        // and hides the seek bar.
        if (filterConfig != null && !filterConfig.isEmptyFilter()) {
            filterAdapter.select(filterConfig);
        } else {
            FilterAdapter adapter = filterAdapter;
            int previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = -1;
            adapter.appliedPosition = -1;
            adapter.notifyItemChanged(previousPosition, Boolean.FALSE);
        }
        updateConfigView(filterConfig, filterAdapter.selectedPosition);
    }

    public final void onHiddenChanged(boolean hidden) {
        configView.onHiddenChanged(hidden);
        // On becoming visible with data ready, the external option is checked again, so an option
        // set while hidden is picked up.
        if (!hidden && !fragment.isDetached() && fragment.isVisible() && filterDataManager.isInitialized()) {
            FilterConfig filterConfig = filterDataManager.getCurrentFilter();
            if (!applyFilterOption(filterConfig) && !optionChecker.matched) {
                selectCurrentFilter(filterConfig);
            }
        }
        // If the last load left the empty view showing, becoming visible again retries the load.
        if (!hidden) {
            View view = emptyView;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                loadFilters();
            }
        }
    }

    public Boolean initFilterData() throws Exception {
        Logger.info("FilterPresenter", "mFilterDataManager init");
        filterDataManager.init();
        return true;
    }

    public void onClearClick(View view) {
        // Uses the adapter held by the selection helper, which exists only after a load with a
        // group list; the cleared state is reported with the empty config.
        selectionHelper.filterAdapter.clearSelection();
        FilterReporter.logFilterCleared(FilterConfig.getEmpty());
    }

    public final void showEmptyView() {
        if (emptyView == null) {
            View view = ViewInflater.inflate(getActivity(), 2131497499);
            emptyView = view;
            view.setOnClickListener(this::onEmptyViewClick);
        }
        EmptyStateBinder.show(tipsContainer, emptyView);
    }

    public final void selectPosition(int position) {
        FilterAdapter adapter = filterAdapter;
        FilterSource filterSource = FilterSource.FILTER;
        // The chosen item is selected without applying it and smooth-scrolled into view.
        adapter.select(adapter.items.get(position), filterSource, false);
        configView.recyclerView.smoothScrollToPosition(position);
    }

    public void onEmptyViewClick(View view) {
        loadFilters();
    }

    public final void selectNextFilter() {
        if (filterConfigs.isEmpty()) {
            return;
        }
        int current = filterAdapter.selectedPosition;
        int next;
        // From the last item, or from -1 when nothing is selected and the list has one item, the
        // wrap target is 0.
        if (current >= filterConfigs.size() - 1) {
            next = 0;
        } else {
            next = current + 1;
        }
        FilterConfig filterConfig = filterConfigs.get(next);
        // Switching forward from the last item clears the selection and reports the empty filter
        // instead of wrapping onto the first item.
        if (current == filterConfigs.size() - 1) {
            filterAdapter.clearSelection();
            filterListener.onFilterSelected(-1, FilterConfig.getEmpty(), FilterSource.FILTER);
            FilterReporter.logFilterSwitched(FilterConfig.getEmpty(), true);
            return;
        }
        // Skip forward, wrapping around, past dividers and unusable items.
        int checked = 0;
        // The checked counter stops the scan after one full lap, so a list with no usable items
        // just returns. For example, with size 5, current 2 and item 3 a divider, next moves to 4,
        // and 4 is selected if usable.
        for (; current != next && (!FilterItems.isUsable(filterConfig) || filterConfig.isDivider()); filterConfig = filterConfigs.get(next)) {
            if (++checked >= filterConfigs.size()) {
                return;
            }
            if (next >= filterConfigs.size() - 1) {
                next = 0;
            } else {
                next++;
            }
        }
        // Landing back on the current item means no other usable item was found, so nothing
        // changes.
        if (current == next) {
            return;
        }
        selectPosition(next);
        filterListener.onNextFilter();
        FilterReporter.logFilterSwitched(filterAdapter.getItem(next), true);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, and a new FilterInjector is created on each
        // call.
        if (tag.equals("injector")) {
            return new FilterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> hashMap = new HashMap<>();
        if (tag.equals("injector")) {
            hashMap.put(FilterPresenter.class, new FilterInjector());
            return hashMap;
        }
        // For any other tag, the map still has this class as a key, mapped to null.
        hashMap.put(FilterPresenter.class, null);
        return hashMap;
    }

    public final void selectPreviousFilter() {
        if (filterConfigs.isEmpty()) {
            return;
        }
        int current = filterAdapter.selectedPosition;
        int previous;
        // With nothing selected (-1) the search starts from the last item.
        if (current <= 0) {
            previous = filterConfigs.size() - 1;
        } else {
            previous = current - 1;
        }
        FilterConfig filterConfig = filterConfigs.get(previous);
        // Switching backward from the first item clears the selection and reports the empty filter
        // instead of wrapping to the last item.
        if (current == 0) {
            filterAdapter.clearSelection();
            filterListener.onFilterSelected(-1, FilterConfig.getEmpty(), FilterSource.FILTER);
            FilterReporter.logFilterSwitched(FilterConfig.getEmpty(), false);
            return;
        }
        // Skip backward, wrapping around, past dividers and unusable items.
        int index;
        int checked = 0;
        // The step moves back one place and wraps from index 0 to size - 1. For example, with size
        // 5 and previous 0, index becomes 5 and previous becomes 4.
        for (; current != previous && (!FilterItems.isUsable(filterConfig) || filterConfig.isDivider()); previous = index - 1, filterConfig = filterConfigs.get(previous)) {
            if (++checked >= filterConfigs.size()) {
                return;
            }
            index = previous;
            if (previous <= 0) {
                index = filterConfigs.size();
            }
        }
        if (current == previous) {
            return;
        }
        selectPosition(previous);
        filterListener.onPreviousFilter();
        FilterReporter.logFilterSwitched(filterAdapter.getItem(previous), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterChangeEvent event) {
        if (event == null) {
            return;
        }
        FilterConfig filterConfig = event.config;
        if (filterConfig != null) {
            int position = filterConfig.getPosition();
            // An event for the already selected position, or for one outside the list, clears the
            // selection, so repeating the same event toggles the filter off.
            if (position != filterAdapter.selectedPosition && position >= 0 && position < filterConfigs.size()) {
                selectPosition(position);
            } else {
                filterAdapter.clearSelection();
            }
            // The switch is reported for every non-null config, including when the selection was
            // cleared.
            FilterReporter.logFilterSwitched(filterConfig, event.forward);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterSwitchEvent event) {
        if (event.next) {
            selectNextFilter();
            return;
        }
        selectPreviousFilter();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fragment.isDetached()) {
            return;
        }
        FilterAdapter adapter = filterAdapter;
        // With no selected filter, seek bar movement is ignored.
        if (adapter.selectedPosition < 0) {
            return;
        }
        // Only user drags change the intensity; progress set through setSeekBarProgress is not
        // written back. For example, progress 40 of max 100 stores 0.4.
        if (fromUser) {
            FilterConfig filterConfig = adapter.getSelectedConfig();
            if (filterConfig != null) {
                filterConfig.mIntensity = (float) progress / seekBar.getMax();
            }
            filterListener.onIntensityChanged(filterConfig);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        FilterAdapter adapter = filterAdapter;
        // A release is reported only while a filter is selected, and it passes the config that the
        // drag updated.
        if (adapter.selectedPosition < 0) {
            return;
        }
        filterListener.onIntensityChangeFinished(adapter.getSelectedConfig());
    }
}

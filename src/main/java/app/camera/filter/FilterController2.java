/*
 * Runs video filter selection for the record screen on top of FilterController. attachHost takes
 * the effect controller from the session and starts an Rx job that either reads the filter list on
 * the computation scheduler (results on the trivial scheduler) or asks FilterPlugin to update its
 * video configs. The latest job is kept in the shared disposable, which onDestroyView disposes. A
 * non-empty list leads to restoreLastFilterConfig and an empty one to a config update.
 * findNextFilter picks the neighbour of currentFilter for swipes, and endSlide broadcasts a
 * changed choice.
 */
package app.camera.filter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;

import app.availability.PluginManager;
import app.core.main.camera.record.effect.EffectRefreshEvent;
import app.camera.filter.magic.MagicFilterRecord;
import app.capture.RecordPlanner;
import app.capture.RecordSession;
import app.core.main.capture.effect.FaceMagicEffectController;
import app.filter.prettify.FilterSelectedEvent;
import app.filter.prettify.FilterSource;
import app.helper.CommonHelper;
import app.live.tab.icon.RecordType;
import app.page.tab.BaseFragment;
import app.prefs.provider.FilterPreferences;
import app.util.CommonUtils;
import app.rx.ErrorConsumer;
import app.core.main.media.state.SlimmingStateEvent;
import app.core.utility.Logger;
import net.jaldazo.ThreadPools;
import prettify.FilterReporter;
import prettify.PrettifyCallback;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class FilterController2 extends FilterController {
    public FilterController2(@NonNull RecordType recordType, @NonNull BaseFragment baseFragment, PrettifyCallback callback) {
        super(recordType, baseFragment, callback);
    }

    /**
     * Handles any slimming state change the same way, by restoring the last filter config; the
     * event's content is not read.
     */
    public void onSlimmingStateChanged(SlimmingStateEvent slimmingStateEvent) throws Exception {
        restoreLastFilterConfig();
    }

    @Override
    public void restoreFilter(FilterSource filterSource) {
        FilterConfig filterConfig;
        // When the default filter is forced, the config is taken at position -1 of the data source
        // instead of reloading its saved current config.
        if (this.recordType.getCurrentStatus().useDefaultFilter) {
            filterConfig = FilterReporter.getFilterAt(this.filterDataSource, -1);
        } else {
            this.filterDataSource.init();
            filterConfig = this.filterDataSource.getCurrentConfig();
        }
        // A config whose resources are not on the device is only logged and currentFilter is left
        // as it was; a null config passes this check, clears currentFilter and switches nothing.
        if (filterConfig != null && !PluginManager.get(FilterPlugin.class).isFilterResExist(filterConfig)) {
            Logger.error("FilterController", "FilterResExist is not exist 无法直接应用返回");
        } else {
            this.currentFilter = null;
            if (filterConfig != null) {
                this.switchFilterManually(filterConfig, filterSource);
            }
        }
    }

    @Override
    public void attachHost(@NonNull RecordSession recordSession) {
        super.recordSession = recordSession;
        // The session must be a RecordPlanner or this cast throws; its effect controller is shared
        // with the base class, and this controller listens to it.
        FaceMagicEffectController effectController = ((RecordPlanner) recordSession).effectController;
        super.effectController = effectController;
        effectController.addListener(this);
        // If video configs are already present, the list is read off the main thread; otherwise
        // configs are fetched first. Either way the subscription is stored in disposable.
        if (PluginManager.get(FilterPlugin.class).hasFilterConfigs(FilterPlugin.FilterType.VIDEO)) {
            super.disposable = Observable.fromCallable(new FilterListCallable(this)).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler).subscribe((Consumer) new FilterListConsumer(this), (Consumer) new ErrorConsumer());
        } else {
            requestFilterConfig();
        }
    }

    public void onFilterListLoaded(List list) throws Exception {
        // An empty list gives nothing to restore from, so a config update is requested instead.
        if (CommonUtils.isEmptyCollection((Collection) list)) {
            Logger.info("FilterController", "restoreLastFilterConfigAfterCheck empty and try");
            requestFilterConfig();
            return;
        }
        Logger.info("FilterController", "restoreLastFilterConfigAfterCheck restore directly");
        this.restoreLastFilterConfig();
    }

    @Override
    public boolean endSlide(boolean changed, boolean animated, boolean byUser) {
        boolean endSlide = super.endSlide(changed, animated, byUser);
        // The event is posted only when the base slide ended and the filter actually changed, and
        // it carries whether the user drove the change.
        if (endSlide && changed) {
            EventBus.getDefault().post(new FilterSelectedEvent(super.currentFilter, byUser));
        }
        return endSlide;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // EventBus rejects registering the same subscriber twice, so this check guards against
        // repeated initViews calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public List getFilterList() throws Exception {
        return FilterReporter.getFilterList(super.filterDataSource);
    }

    public final void requestFilterConfig() {
        FilterPlugin filterPlugin = PluginManager.get(FilterPlugin.class);
        // This replaces any earlier subscription held in disposable. On success
        // RestoreFilterConsumer runs on the trivial scheduler, and errors go to
        // FilterErrorHandler.
        super.disposable = filterPlugin.updateFilterConfig(FilterPlugin.FilterType.VIDEO)
                .subscribeOn(ThreadPools.computationScheduler)
                .observeOn(ThreadPools.trivialScheduler).subscribe(new RestoreFilterConsumer(this), FilterErrorHandler.CONSUMER);
    }

    @Nullable
    public final FilterConfig findNextFilter(boolean next) {
        int i;
        CurrentStatus status = this.recordType.getCurrentStatus();
        if (status.useDefaultFilter) {
            return null;
        }
        if (status.filterSwitchBlocked) {
            return null;
        }
        FilterPlugin filterPlugin = PluginManager.get(FilterPlugin.class);
        // Each call that gets past the checks above also starts a download of all video filters.
        filterPlugin.downloadAllFilter(FilterPlugin.FilterType.VIDEO);
        FilterConfig filterConfig = this.currentFilter;
        if (filterConfig == null) {
            i = -1;
        } else {
            i = filterConfig.getPosition();
        }
        List filterList = FilterReporter.getFilterList(this.filterDataSource);
        if (filterList.size() == 0) {
            return null;
        }
        // Walk the list (wrapping through the empty filter at -1) until a usable filter is found
        while (true) {
            // Steps wrap through -1. With 3 filters, next from 2 gives -1 (the empty filter) and
            // then 0. Previous from 0 gives -1, and previous from -1 jumps to 3 and decrements to
            // 2.
            if (next) {
                if (i >= filterList.size() - 1) {
                    i = -1;
                } else {
                    i++;
                }
            } else {
                if (i < 0) {
                    i = filterList.size();
                }
                i--;
            }
            FilterConfig candidate = (FilterConfig) (i < 0 ? FilterConfig.getEmpty() : filterList.get(i));
            // Candidates without local resources, and dividers, are skipped and the walk goes on.
            if (filterPlugin.isFilterResExist(candidate)) {
                if (!candidate.isDivider()) {
                    FilterConfig current = this.currentFilter;
                    // Moving from no filter or an empty filter to the empty filter counts as no
                    // switch, so null is returned.
                    if ((current != null && !current.isEmptyFilter()) || !candidate.isEmptyFilter()) {
                        CommonHelper.appendAndLog(CommonHelper.newBuilderFromString("find filterConfig "), candidate.mFilterName, "FilterController");
                        MagicFilterRecord magicFilterRecord = this.magicFilterRecord;
                        // A filter whose intensity was set by magic gets its earlier intensity
                        // back unless it belongs to the current magic record; this edits the
                        // candidate object itself.
                        if ((magicFilterRecord == null || candidate.mFilterId != magicFilterRecord.magicFilterId) && candidate.mChangeIntensityByMagic) {
                            candidate.mChangeIntensityByMagic = false;
                            candidate.mIntensity = candidate.mIntensityBeforeMagic;
                        }
                        return candidate;
                    }
                    Logger.info("FilterController", "find filter return false ");
                    return null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending list load or config update from delivering to this controller
        // after its views are gone.
        Disposable disposable = super.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EffectRefreshEvent effectRefreshEvent) {
        super.filterDataSource.init();
        FilterConfig currentConfig = super.filterDataSource.getCurrentConfig();
        // With no saved config, an id of -1, or a built-in magic, the filter at index 36 is stored
        // as selected and then restored.
        if (currentConfig == null || currentConfig.mFilterId == -1 || super.hasMagicBuiltin) {
            FilterReporter.saveSelectedFilter(FilterReporter.getFilterAt(super.filterDataSource, 36), super.filterDataSource);
            this.restoreLastFilterConfig();
        }
        CommonHelper.savePrefBoolean(FilterPreferences.sharedPreferences, "judgement_of_nature_filter", true);
    }
}

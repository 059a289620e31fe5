/*
 * Keeps the camera page's colour-lookup filter in step with three sources: the user's pick, a
 * magic face's lookup config and a makeup's lookup, each held in a slot of filterSlots at its
 * FilterSource priority. Effect description updates from the effect controller decide whether a
 * magic face takes over: its lookup goes in through the MAGIC slot and the user's filter is kept
 * in savedFilter, or its built-in lookup is left on until the user overrides it. Touch, scroll and
 * swipe events go through a lazily created TouchHandler to drive slide progress, and endSlide then
 * commits pendingFilter or rolls back. applyFilter is the shared path that sends the chosen config
 * to the lookup controller and refreshes currentFilter, the magic seek bar and the filter name
 * hint. setCameraHelper must run before the effect-driven paths, since several of them return
 * early while effectController is null, and onDestroyView writes the last intensity and filter id
 * back to the data source.
 */
package app.camera.filter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.video.westeros.models.EffectDescription;
import com.smile.gifmaker.R;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.models.LookupConfig;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;
import com.yxcorp.gifshow.camera.record.widget.CameraView.CameraViewListener;
import com.yxcorp.gifshow.camera.record.widget.FilterTextSwitcherView;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;
import com.yxcorp.gifshow.model.MagicEmoji.SeekBarConfig;
import com.yxcorp.gifshow.model.MagicEmoji.SeekBarKey;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;
import com.yxcorp.gifshow.prettify.options.ForbidOption;

import app.filter.prettify.FilterDivider;
import app.filter.prettify.FilterSlideEvent;
import app.filter.prettify.FilterSource;
import app.album.slideup.RecordStatusEvent;
import app.availability.PluginManager;
import prettify.FilterReporter;
import prettify.PrettifyCallback;
import app.camera.PrettifyComponent;
import j.a.a.e6.filter.listener.FilterDataManager;
import j.a.a.e6.filter.listener.FilterSelectionListener;
import app.camera.filter.listener.FilterSelectionListenerDefaults;
import app.camera.filter.magic.MagicFilterRecord;
import app.camera.panel.builder.PanelBuilder;
import app.camera.panel.callback.FilterRepository;
import app.camera.panel.callback.PanelLifecycleDefaults;
import j.a.a.e6.panel.callback.PanelLifecycleListener;
import app.capture.CameraHelper;
import app.capture.CameraHelperImpl;
import app.capture.effect.EffectController;
import app.capture.effect.EffectDescriptionListener;
import app.capture.effect.EffectDescriptionListenerDefaults;
import app.capture.effect.EffectLoader;
import app.capture.effect.westeros.controller.LookupController;
import app.capture.effect.westeros.controller.MagicEffectController;
import app.capture.save.SaveContext;
import app.model.GuideInfo;
import app.live.tab.icon.RecordType;
import app.project.event.MagicEvent;
import app.page.tab.BaseFragment;
import app.post.hook.ExtraHook;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.record.event.IntelligentResetEvent;
import app.record.event.IntensityChangedEvent;
import app.record.event.SeekBarVisibleEvent;
import app.record.slide.SlideDefaults;
import app.recorder.gesture.ScrollDispatcher;
import app.recorder.save.SaveHelper;
import app.core.utility.Logger;
import app.utility.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmDefault;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must implement restoreFilter, and handleSwipe casts this to FilterController2, so any
 * instance that receives swipes has to be of that type.
 */
public abstract class FilterController extends BaseGuidePresenter implements PanelLifecycleListener, FilterSelectionListener, CameraViewListener, EffectDescriptionListener, PrettifyComponent,
        FaceMagicController.FaceMagicLoadEffectFailedListener {
  /**
   * Chosen in the constructor from the record type; used for every lookup by filter id and to
   * persist the last intensity and last filter id.
   */
  public FilterDataManager filterDataSource;
  public AnimCameraView cameraView;
  /**
   * Filter id of the lookup that the last makeup applied; -3 means none, so applyFilter skips the
   * lookup by id and onDestroyView skips persisting it.
   */
  public int lastFilterId;
  /**
   * That lookup's own intensity from before a makeup replaced it, given back on the next makeup
   * apply; -1 means nothing is saved and nothing is persisted.
   */
  public float savedIntensity;
  /**
   * When false, applyFilter neither restores nor captures savedIntensity; clearMagicSlot turns it
   * off while it reapplies a stored makeup.
   */
  public boolean canSyncIntensity;
  @Nullable
  public FilterTextSwitcherView filterTextView;
  public ObjectAnimator filterTextAnimator;
  /**
   * The first visible apply after a view is created always shows the name hint; onDestroyView sets
   * this back to true.
   */
  public boolean isFirstApply = true;
  /**
   * Set once the user takes control away from a magic face's built-in lookup; while true that
   * built-in lookup is kept disabled. It is cleared when the magic effect goes away or the magic
   * face id changes.
   */
  public boolean isUserOverride = false;
  /**
   * True while the current magic effect reports its own lookup enabled; together with
   * isUserOverride false it blocks restoreLastFilterConfig and sets a forbid option in setupPanel.
   */
  public boolean hasMagicBuiltin;
  /**
   * Names the data-source config whose intensity a magic face changed, so
   * updateSlimmingViewVisibility can undo that change; only one record is held at a time.
   */
  public MagicFilterRecord magicFilterRecord;

  /**
   * The config last sent to the lookup controller; null or an empty filter means none.
   */
  public FilterConfig currentFilter;
  /**
   * Candidate filter during a slide; endSlide copies it to currentFilter only when needApply is
   * true, and then clears it.
   */
  public FilterConfig pendingFilter;
  /**
   * Clone of the user's filter taken when a magic lookup first takes over; saved back when the
   * magic effect ends or the magic face changes, and dropped when the user picks another filter.
   */
  public FilterConfig savedFilter;
  /**
   * Config applied from a magic face; restoreLastFilterConfig reapplies it while a magic face is
   * still active.
   */
  public FilterConfig lastMagicFilter;

  /**
   * Added to the fragment's scroll dispatcher in initViews and removed in onDestroyView.
   */
  public ScrollDispatcher.ScrollListener scrollListener = new FilterScrollListener(this);
  public MagicFace currentMagicFace;
  @NonNull
  public PrettifyCallback filterListener;
  /**
   * Indexed by FilterSource.getPriority(); applying a FILTER pick clears every slot after the
   * FILTER index.
   */
  public FilterConfig[] filterSlots;
  public Disposable disposable;
  /**
   * Built on first use by getTouchHandler; read it through that method.
   */
  public TouchHandler touchHandler;

  public FilterController(@NonNull RecordType ty, @NonNull BaseFragment fg, PrettifyCallback listener) {
    super(ty, fg);
    // Left true except during clearMagicSlot's makeup reapply.
    canSyncIntensity = true;
    filterListener = listener;
    updateSlimmingViewVisibility();
    // One slot per FilterSource value, so each getPriority() result has to fall in 0..count-1 to
    // be used as an index.
    int size = FilterSource.values().length;
    filterSlots = new FilterConfig[size];
    if (super.recordType == RecordType.LIVE_COVER || super.recordType == RecordType.LIVE) {
      filterDataSource = new LiveFilterDataManager();
    } else {
      filterDataSource = new DefaultFilterDataManager();
    }
  }

  public boolean canSlideBy(float percent) {
    return SlideDefaults.canSlideBy(this, percent);
  }

  @Override
  public void updateEffectDescription(@Nullable EffectDescription description, EffectSlot owner) {
    EffectDescriptionListenerDefaults.updateEffectDescription(this, description, owner);
  }

  /**
   * Runs for each effect change reported by the controller this listener is registered on in
   * setCameraHelper. With a magic effect, either its built-in lookup stays in charge or its lookup
   * config is applied through the MAGIC slot. Without one, the user's saved filter is persisted
   * again and the magic slot is cleared. filterListener is told about the change unless
   * effectController is null.
   */
  @Override
  public void onEffectDescriptionUpdated(@Nullable EffectDescription old, EffectSlot owner) {

    if (super.effectController == null) {
      return;
    }

    // effectController is cast to both MagicEffectController and LookupController, so the
    // installed controller must implement both.
    if (((MagicEffectController) super.effectController).hasMagicEffect()) {
      hasMagicBuiltin = ((LookupController) super.effectController).isMagicBuiltinEnabled();
      // A user who has already overridden keeps the built-in lookup off, even as a new magic
      // effect arrives.
      if (isUserOverride) {
        Logger.debug("FilterController", "disable MagicBuiltinFilter From Restore");
        ((MagicEffectController) super.effectController).setEnableMagicFilter(false);
      }
      if (!hasMagicBuiltin) {
        LookupConfig config = ((LookupController) super.effectController).getLookupConfig();

        // With no lookup config, only an earlier magic intensity change is undone; a filter id of
        // -2 also clears the magic slot, which brings back the makeup or the user's filter.
        if (config == null) {
          updateSlimmingViewVisibility();
        } else if (config.getFilterId() == -2) {
          clearMagicSlot();
          updateSlimmingViewVisibility();
        } else {
          FilterConfig configFromMagic = FilterReporter.findById(filterDataSource, config.getFilterId());
          // An id missing from the data source falls back to the empty config, so the magic face
          // still clears the user's filter.
          if (configFromMagic == null) {
            configFromMagic = FilterConfig.getEmpty();
          }

          // save old filterconfig
          if (savedFilter == null) {
            // Taken only on the first magic apply, so a change between magic lookups does not
            // overwrite the user's filter with a magic one; it is cloned so later intensity edits
            // on currentFilter leave the saved copy alone.
            savedFilter = currentFilter == null ?
                null :
                currentFilter.clone();
          }
          int magicFilterId = configFromMagic.mFilterId;
          float magicFilterIntensity = configFromMagic.mIntensity;
          float filterRecordIntensity = config.getIntensity();
          // Undoes the previous magic record before the new one replaces it, so two configs never
          // stay marked at the same time.
          updateSlimmingViewVisibility();
          magicFilterRecord = new MagicFilterRecord(magicFilterId, magicFilterIntensity, filterRecordIntensity);
          // The config's own intensity is kept for undoing. For example, a stored intensity of 0.8
          // and a magic intensity of 0.5 give mIntensityBeforeMagic 0.8 and mIntensity 0.5, and
          // updateSlimmingViewVisibility later puts 0.8 back while the flag is still set.
          configFromMagic.mIntensityBeforeMagic = configFromMagic.mIntensity;
          configFromMagic.mIntensityFromMagic = config.getIntensity();
          configFromMagic.mIntensity = config.getIntensity();
          configFromMagic.mChangeIntensityByMagic = true;
          // Releases the flag on the previous magic filter before lastMagicFilter is replaced.
          clearLastFilterFlag();
          lastMagicFilter = configFromMagic;
          // For the MAGIC source applyFilter returns true, so the magic config is persisted each
          // time it is applied here.
          if (applyFilter(configFromMagic, FilterSource.MAGIC)) {
            FilterReporter.save(configFromMagic, filterDataSource);
          }
        }
      }
    } else {
      // Magic effect gone: undo its intensity change, reset both magic flags, persist the user's
      // saved filter, then clear the MAGIC slot, which reapplies a makeup or has the subclass
      // restore the FILTER source.
      updateSlimmingViewVisibility();
      hasMagicBuiltin = false;
      isUserOverride = false;
      if (savedFilter != null) {
        FilterReporter.save(savedFilter, filterDataSource);
        savedFilter = null;
      }
      clearMagicSlot();
    }
    if (filterListener != null) {
      filterListener.onPrettifyChanged();
    }
  }

  /**
   * Takes and clears magicFilterRecord first, so each record is undone at most once. The config is
   * found again by id and restored only while mChangeIntensityByMagic is still set;
   * onFilterChanged clears that flag before calling here, so an intensity the user chose is kept.
   */
  public final void updateSlimmingViewVisibility() {
    MagicFilterRecord record = magicFilterRecord;
    magicFilterRecord = null;
    if (record != null) {
      FilterConfig oldConfigFromMagic = FilterReporter.findById(filterDataSource, record.filterId);
      if (oldConfigFromMagic != null && oldConfigFromMagic.mChangeIntensityByMagic) {
        Logger.error("FilterController", "clear old magic filter " + record.filterId);
        oldConfigFromMagic.mChangeIntensityByMagic = false;
        oldConfigFromMagic.mIntensity = oldConfigFromMagic.mIntensityBeforeMagic;
      }
    }
  }

  /**
   * Called on any scroll and on non-makeup picks; it turns the built-in magic lookup off once and
   * does nothing if there is no built-in lookup or the user has already overridden.
   */
  public final void scheduleRefresh() {
    if (hasMagicBuiltin && !isUserOverride) {
      isUserOverride = true;
      Logger.debug("FilterController", "setEnableMagicFilter false");
      ((MagicEffectController) super.effectController).setEnableMagicFilter(false);
    }
  }

  /**
   * Clears the {@link FilterSource#MAGIC} slot. If a {@link FilterSource#MAKEUP} filter is stored it
   * is applied again, otherwise the {@link FilterSource#FILTER} source is restored.
   */
  public final void clearMagicSlot() {
    filterSlots[FilterSource.MAGIC.getPriority()] = null;
    if (filterSlots[FilterSource.MAKEUP.getPriority()] != null) {
      // Off during the reapply so applyFilter's makeup branch neither writes savedIntensity back
      // to the old lookup nor replaces it with the makeup lookup's value.
      canSyncIntensity = false;

      FilterConfig releasedMakeUpFilter = filterSlots[FilterSource.MAKEUP.getPriority()];
      // If the makeup's resource is missing, only an error is logged and currentFilter is left as
      // it was.
      if (releasedMakeUpFilter == null || PluginManager.get(FilterPlugin.class).isFilterResExist(releasedMakeUpFilter)) {
        currentFilter = null;
        if (releasedMakeUpFilter != null) {
          switchFilterManually(releasedMakeUpFilter, FilterSource.MAKEUP);
        }
      } else {
        Logger.error("FilterController", "FilterResExist is not exist 无法直接应用返回");
      }

      canSyncIntensity = true;

      // switchFilterManually keeps lastMagicFilter for MAKEUP, so the flag and reference are
      // dropped here instead.
      clearLastFilterFlag();
      lastMagicFilter = null;
    } else {
      // With no stored makeup, the subclass brings back the user's own filter.
      restoreFilter(FilterSource.FILTER);
    }
  }

  /**
   * The lazy creation has no locking, so it must only be reached on the main thread; the handler
   * needs the fragment's context.
   */
  @MainThread
  public final TouchHandler getTouchHandler() {
    if (touchHandler == null) {
      touchHandler = new TouchHandler(((Fragment) super.recordFragment).getContext(), this);
    }

    return touchHandler;
  }

  /**
   * @return the configs written into the save json.
   */
  public List<FilterConfig> getFilterConfigs() {
    // Holds a single entry, which is null when no filter is active; writeFiltersToJson skips null
    // entries.
    List<FilterConfig> configs = new ArrayList<>();
    configs.add(currentFilter);
    return configs;
  }

  public void writeFiltersToJson(SaveContext context, List<FilterConfig> configs) {
    // A null context or an empty list writes nothing; configs itself must not be null.
    if (context == null || configs.isEmpty()) {
      return;
    }
    JSONArray filterJsonArray = new JSONArray();
    for (int z = 0; z < configs.size(); z++) {
      FilterConfig config = configs.get(z);
      if (config != null) {
        // Entries get a 1-based index by list position, counting skipped nulls, so [null, A]
        // writes only A, with index 2.
        JSONObject item = config.getJson(z + 1);
        if (item != null) {
          filterJsonArray.put(item);
        }
      }
    }
    context.exportInfo.putFilters(filterJsonArray);
  }

  @Override
  public void onSave(SaveHelper.FilterSaveParams params, SaveContext context) {
    List<FilterConfig> configs = getFilterConfigs();
    writeFiltersToJson(context, configs);
  }

  @Override
  public void setCameraHelper(@NonNull CameraHelper helper) {
    super.cameraHelper = helper;
    // Requires a CameraHelperImpl; registering here is what makes onEffectDescriptionUpdated fire.
    EffectController controller = ((CameraHelperImpl) helper).effectController;
    super.effectController = controller;
    controller.addListener(this);
  }

  @Override
  public void handleIntent(Intent extra) {
    super.handleIntent(extra);
    super.recordFragment.recordBus.subscribe(IntelligentResetEvent.class, new IntelligentResetConsumer(this));
    super.recordFragment.recordBus.subscribe(IntensityChangedEvent.class, new IntensityConsumer(this));
  }

  @Override
  public void initViews(View root) {
    // greenrobot EventBus throws when a subscriber registers twice, so a repeated initViews must
    // check first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.initViews(root);
    filterTextView = root.findViewById(R.id.slim_filter_text_view);
    cameraView = ((Activity) super.activity).findViewById(R.id.camera_view);
    if (super.recordFragment != null) {
      super.recordFragment.getScrollDispatcher().addListener(scrollListener);
    }
    // Seeds the two sentinel-tracked values from persisted data; onDestroyView writes them back.
    savedIntensity = filterDataSource.getLastIntensity();
    lastFilterId = filterDataSource.getLastFilterId();
  }

  @Override
  public void onVisibilityChanged(boolean isNowVisible) {
    if (!isNowVisible) {
      // A MagicEvent is posted only when the view becomes hidden, not when it is shown again.
      EventBus.getDefault().post(
          new MagicEvent(super.recordType, MagicEvent.EventSourceType.FILTER, super.activity, true));
    }
  }

  /**
   * Syncs the LOOKUP seek bar of the current magic face with the filter. It returns early without
   * a magic face or a lookup seek bar config. For example, picking a filter at 0.6 sets intensity
   * 0.6 and hides the bar; picking the empty filter sets 0 and shows it.
   */
  public final void updateSeekBar(boolean saveShowState, FilterSource source) {
    if (currentMagicFace == null) {
      return;
    }
    HashMap<SeekBarKey, SeekBarConfig> configMap = currentMagicFace.getSeekBarConfigs();
    if (configMap == null || configMap.size() == 0) {
      return;
    }

    SeekBarConfig config = configMap.get(SeekBarKey.LOOKUP);
    if (config == null) {
      return;
    }

    // A MAGIC apply leaves the face's own lookup intensity as it is; other sources copy in the
    // current filter's intensity, or 0 when there is none.
    if (source != FilterSource.MAGIC) {
      float intensity = 0;
      if (currentFilter != null && !currentFilter.isEmptyFilter()) {
        intensity = currentFilter.mIntensity;
      }
      config.intensity = intensity;
      config.intensityChanged = true;
    }

    // saveShowState true keeps the bar's visibility; otherwise the bar shows only while no real
    // filter is active, and SeekBarVisibleEvent is posted only on a hidden-to-visible change.
    if (!saveShowState) {
      boolean previousIsVisibleState = config.visible;
      config.visible = currentFilter == null || currentFilter.isEmptyFilter();
      if (!previousIsVisibleState && config.visible) {
        super.recordFragment.recordBus.post(new SeekBarVisibleEvent());
      }
    }
  }

  @Override
  public void updateStatus(CurrentStatus status) {
    status.filterConfig = this.currentFilter;
  }

  @Override
  public void setupPanel(PanelBuilder builder) {
    builder.panelConfig.tabs.add(Integer.valueOf(3));
    builder.filterArguments.setDataManager(filterDataSource);
    builder.filterArguments.layoutId = 2131496460;
    builder.filterArguments.setFilterListener(this);
    builder.filterArguments.lifecycleListener = this;
    // While a magic face's built-in lookup is in charge and the user has not overridden it, the
    // panel gets a forbid option set.
    if (hasMagicBuiltin && !isUserOverride) {
      ForbidOption forbidOption = builder.forbidOption;
      if (forbidOption != null) {
        forbidOption.setForbidden(4, true);
      }
    }
  }

  @Override
  public boolean shouldShowGuide(GuideInfo info) {
    return info.mTabId == 4;
  }



  @Override
  public boolean hasFilter() {
    // An empty filter counts the same as no filter.
    return !(currentFilter == null || currentFilter.isEmptyFilter());
  }

  public boolean canSlide() {
    return SlideDefaults.canSlide(this);
  }

  public static String displayNameOf(FilterConfig config) {
    // A null config shows the empty filter's display name.
    return config == null ?
        FilterConfig.getEmptyDisplayName() :
        config.getDisplayName();
  }

  @Override
  public boolean isSlideInterceptable() {
    return false;
  }

  @Override
  public boolean isInteractive() {
    return true;
  }

  @Override
  @JvmDefault
  public void onFilterItemClick(@NotNull View view, int index,
      @org.jetbrains.annotations.Nullable FilterConfig config) {
    FilterSelectionListenerDefaults.onFilterItemClick(this, view, index, config);
  }

  @Override
  public void onFilterApplied(int index, @Nullable FilterConfig config, FilterSource source) {
    Logger.debug("FilterController", "onItemSelect " + index
        + " mUserOverrideMagicBuiltinFilter " + isUserOverride);
    // Non-makeup picks take control from a built-in magic lookup. Choosing a filter other than the
    // last magic one drops savedFilter, so it is not restored over the user's choice. Both steps
    // happen even when effectController is null.
    if (source != FilterSource.MAKEUP) {
      scheduleRefresh();
      FilterConfig currentLastMagic = lastMagicFilter;
      if (currentLastMagic != null && config != null && config.mFilterId != currentLastMagic.mFilterId) {
        savedFilter = null;
      }
    }
    if (super.effectController == null) {
      return;
    }

    Logger.info("FilterController", "onFilterChanged");
    switchFilterManually(config, source);
  }

  /**
   * Intended to be overwrite by subclasses.
   *
   * @param newConfig the new config
   * @param source {@link FilterSource}, where this filter is from
   */
  @CallSuper
  public void switchFilterManually(FilterConfig newConfig, FilterSource source) {
    Logger.info("FilterController", "switchFilterManually");
    // Makeup does not replace a magic lookup, so a MAKEUP switch keeps lastMagicFilter.
    if (source != FilterSource.MAKEUP) {
      clearLastFilterFlag();
      lastMagicFilter = null;
    }
    // Persisted only when applyFilter reports success; a makeup that is blocked by magic or still
    // downloading is not saved.
    if (applyFilter(newConfig, source)) {
      FilterReporter.save(newConfig, filterDataSource);
    }
  }

  public void onSlideStart() {
    SlideDefaults.onSlideStart(this);
  }

  public void applyIntensity(float intensity) {
    SlideDefaults.applyIntensity(this, intensity);
  }

  @Override
  @JvmDefault
  public void onReset() {
    FilterSelectionListenerDefaults.onReset(this);
  }

  @Override
  public void onFilterSetsLoaded(@NonNull SparseArray<FilterConfig> filterSets) {
    Logger.info("FilterController", "onFilterDestroyView");
    FilterReporter.saveAll(filterSets, null);
  }

  @Override
  @JvmDefault
  public void onClear() {
    FilterSelectionListenerDefaults.onClear(this);
  }

  public void onSlideStop() {
    SlideDefaults.onSlideStop(this);
  }

  @Override
  public void onFilterRemoved(@Nullable FilterConfig config) {
    FilterReporter.save(config, (FilterRepository) null);
  }

  @Override
  public void onPause() {
    // Hides the name hint so it is not left on screen while paused.
    if (filterTextView != null) {
      filterTextView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Fades the name hint: alpha keyframes 1, 1, 0 keep it opaque up to the animation's halfway
   * fraction, then it fades out over the rest of the 2000 ms. A running fade is cancelled first so
   * two animators do not fight over alpha.
   */
  public final void observeSlimmingLiveData() {
    Logger.debug("FilterController", "animateFilterText: ");
    if (filterTextAnimator != null && filterTextAnimator.isRunning()) {
      filterTextAnimator.cancel();
    }
    filterTextAnimator =
        ObjectAnimator.ofFloat(filterTextView, View.ALPHA, 1.0f, 1.0f, 0.0f);
    filterTextAnimator.setDuration(2000)
        .start();
  }

  public final void setFilterEffectSlide2(boolean inSlide) {
    // The slide state goes to EventBus subscribers and, when the camera view exists, to the camera
    // view itself.
    EventBus.getDefault().post(new FilterSlideEvent(inSlide));
    AnimCameraView animCameraView = this.cameraView;
    if (animCameraView != null && animCameraView.getCameraView() != null) {
      this.cameraView.getCameraView().setFilterEffectSlide(inSlide);
    }
  }

  public void onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
    // No slide when there is no effect controller or the effect disables filter sliding.
    if (super.effectController == null || ((MagicEffectController) super.effectController).isFilterSlideDisabled()) {
      return;
    }

    // Any scroll, even one below the threshold, counts as the user taking control from a built-in
    // magic lookup.
    scheduleRefresh();

    TouchHandler handler = getTouchHandler();
    // Ignored once the gesture is handled, or while the horizontal distance from the first event
    // has not passed THRESHOLD.
    if (handler.handled || !handler.exceeds(first.getX(), second.getX(), TouchHandler.THRESHOLD)) {
      String reason;
      if (handler.handled) {
        reason = "ignore";
      } else {
        reason = "miss show threshold when scroll";
      }
      Logger.debug("FilterTouchAndGesture", reason);
      return;
    }

    float x = second.getX();
    // Moves x back toward downX by THRESHOLD, so progress starts at 0 at the moment the finger
    // crosses the threshold rather than jumping.
    float selfPullX = x - TouchHandler.THRESHOLD * (x > handler.downX ? 1 : -1);
    float currentScrosX = handler.downX;
    // Once a direction is established (currentX differs from downX), a position on the other side
    // of downX is ignored; the XOR is true when the two directions differ.
    if (currentScrosX != handler.currentX) {
      boolean startToEndIsMoveRight = currentScrosX < selfPullX;
      boolean upToStartIsMoveRight = handler.downX < handler.currentX;
      if (startToEndIsMoveRight ^ upToStartIsMoveRight) {
        Logger.debug("FilterTouchAndGesture", "current pos against with ori direction.");
        return;
      }
    }

    if (handler.handled) {
      return;
    }
    handler.currentX = selfPullX;
    float showSpan = selfPullX - handler.downX;
    // Progress is the signed share of the slide width, clamped to [-1, 1]: a span of 300 on a
    // width of 200 gives 1.5, clamped to 1.0, and leftward spans are negative.
    float progress = showSpan / handler.getSlideWidth();
    if (progress < -1.0f) {
      progress = -1.0f;
    } else if (progress > 1.0f) {
      progress = 1.0f;
    }
    handler.setProgress(progress);
  }

  public boolean handleSwipe(boolean toRight) {
    TouchHandler handler = getTouchHandler();
    // The swipe counts unless the tracked scroll went the other way (toRight is a fling to the
    // left); a swipe against the scroll is consumed without switching.
    boolean alongScroll = toRight ? handler.downX >= handler.currentX : handler.currentX >= handler.downX;
    if (!alongScroll) {
      Logger.debug("FilterTouchAndGesture", "swipe against scroll");
      return true;
    }
    // A fling during a scroll slide completes that slide through finish instead of switching
    // filters again.
    if (handler.scrolling) {
      handler.handled = true;
      handler.finish(true, false);
      Logger.debug("FilterTouchAndGesture", "swipe end scroll");
      return true;
    }
    boolean forceSwipe;
    // Without a scroll in progress, the fling jumps to the next filter in its direction; with none
    // available it returns false and leaves handled false.
    FilterConfig current = ((FilterController2) this).findNextFilter(toRight);
    if (current != null) {
      Logger.info("FilterController", "swipeFilter");
      switchFilterManually(current, FilterSource.FILTER);
      forceSwipe = true;
    } else {
      forceSwipe = false;
    }

    getTouchHandler().handled = forceSwipe;
    return forceSwipe;
  }

  /**
   * Returns false when there is no effect controller or when, without force, the touch handler
   * takes over finishing the slide; otherwise it commits or rolls back and returns true.
   */
  public boolean endSlide(boolean needApply, boolean force, boolean useCache) {
    Logger.info("FilterController", "endSlide new " + needApply + ", force " + force);
    if (super.effectController == null) {
      return false;
    }

    // 自动结束动效
    if (!force) {
      TouchHandler handler = getTouchHandler();
      FilterTextSwitcherView swipeView = filterTextView;
      boolean autoFinish = handler.handle(swipeView, needApply);
      if (autoFinish) {
        return false;
      }
    }

    if (needApply) {
      // Commits the slide: the pending config becomes current and fills the FILTER slot directly,
      // without the clone that applyFilter makes.
      currentFilter = pendingFilter;
      filterSlots[FilterSource.FILTER.getPriority()] = currentFilter;
      updateSeekBar(false, FilterSource.FILTER);
    } else {
      // On rollback the subclass restores the FILTER source only if the user had overridden a
      // built-in magic lookup.
      if (isUserOverride) {
        restoreFilter(FilterSource.FILTER);
      }
    }
    // Slide and magic bookkeeping is cleared either way, and dropping savedFilter stops a later
    // magic removal from restoring an older filter over this result.
    pendingFilter = null;
    clearLastFilterFlag();
    lastMagicFilter = null;
    savedFilter = null;

    setFilterEffectSlide2(false);
    ((LookupController) super.effectController).endFilterSlide(needApply);

    // The hint is reset only if it is visible; finishSwitch gets true on rollback and false on
    // commit, and the result is then persisted and faded out.
    boolean isFilterTextShowing = filterTextView != null && filterTextView.getVisibility() == View.VISIBLE;
    if (isFilterTextShowing) {
      if (needApply) {
        filterTextView.slideProgress = 0.0f;
        filterTextView.finishSwitch(false);
        filterTextView.requestLayout();
        filterTextView.invalidate();
      } else {
        filterTextView.slideProgress = 0.0f;
        filterTextView.finishSwitch(true);
        filterTextView.requestLayout();
        filterTextView.invalidate();
      }

      if (currentFilter != null) {
        FilterReporter.save(currentFilter, filterDataSource);
      }
      observeSlimmingLiveData();
    }
    return true;
  }

  /**
   * Implemented by subclasses to restore the filter of the given source.
   */
  public abstract void restoreFilter(FilterSource source);

  /**
   * Intended to be overwrite by subclasses.
   */
  @CallSuper
  public boolean applyFilter(FilterConfig config, FilterSource source) {
    // Returns whether the caller should persist the config: always true for non-makeup sources,
    // and for makeup only when its lookup is found and available. The slot is updated even when
    // false is returned.
    boolean appliedSuccess = false;
    boolean visualChanged = true;
    boolean applyInEffectSlot = true;
    int priority = source.getPriority();
    Logger.debug("FilterController", "filterId " + config.mFilterId
        + " filterIntensity " + config.mIntensity
        + " filterSource " + source);

    // A user pick is cloned into its slot and clears every slot after it, dropping stored magic
    // and makeup entries.
    if (source == FilterSource.FILTER) {
      filterSlots[FilterSource.FILTER.getPriority()] = config.clone();
      for (int z = FilterSource.FILTER.getPriority() + 1; z < filterSlots.length; z++) {
        filterSlots[z] = null;
      }
    } else if (source == FilterSource.MAKEUP) {
      // A makeup is remembered even while a magic lookup holds its slot, so clearMagicSlot can
      // reapply it later; nothing reaches the effect.
      if (filterSlots[FilterSource.MAGIC.getPriority()] != null) {
        applyInEffectSlot = false;
        Logger.debug("FilterController", "makeup filter is banned by magic filter");
        filterSlots[priority] = config.clone();
      } else {
        filterSlots[priority] = config.clone();
      }
    } else {
      filterSlots[priority] = config.clone();
    }

    if (!applyInEffectSlot) {
      return false;
    }

    FilterConfig target = config;
    // The makeup's filter id names a lookup in the data source, which borrows the makeup's
    // intensity. For example, lookup 7 at 0.8 with makeup intensity 0.4 gives savedIntensity 0.8,
    // lookup 7 at 0.4 and lastFilterId 7; a later makeup naming lookup 9 first puts 0.8 back on
    // lookup 7, then saves lookup 9's own intensity.
    if (source == FilterSource.MAKEUP) {
      if (lastFilterId != -3) {
        FilterConfig lastLookUpConfig = FilterReporter.findById(filterDataSource, lastFilterId);
        if (lastLookUpConfig != null) {
          if (canSyncIntensity && savedIntensity != -1) {
            lastLookUpConfig.mIntensity = savedIntensity;
            savedIntensity = -1f;
          }
        }
      }
      lastFilterId = config.mFilterId;
      float intensity = config.mIntensity;
      target = FilterReporter.findById(filterDataSource, lastFilterId);
      if (target != null) {
        if (FilterDivider.isAvailable(target)) {
          if (canSyncIntensity) {
            savedIntensity = target.mIntensity;
          }
          appliedSuccess = true;
          // Makeup switches never show the name hint, since visualChanged is false.
          visualChanged = false;
          target.mIntensity = intensity;
        } else {
          // Until the lookup is downloaded nothing is applied and false is returned, though the
          // makeup slot already holds the config.
          FilterDivider.download(target, null);
          return false;
        }
      } else {
        // A makeup whose id is unknown falls back to the user's FILTER-slot lookup, or to the
        // empty filter; that target is persisted here, and false is still returned.
        FilterConfig currentFilterConfig = filterSlots[FilterSource.FILTER.getPriority()];
        if (currentFilterConfig != null) {
          target = FilterReporter.findById(filterDataSource, currentFilterConfig.mFilterId);
          if (target == null) {
            target = FilterConfig.getEmpty();
          }
        } else {
          target = FilterConfig.getEmpty();
        }
        FilterReporter.save(target, filterDataSource);
        visualChanged = false;
      }
    } else {
      appliedSuccess = true;
    }

    int pos;
    // Position -1 means there is no target, and further down it clears the lookup effect.
    if (target != null) {
      pos = target.getPosition();
    } else {
      pos = -1;
    }

    // True when the position does not change, with both none or both the same position; after the
    // first apply such a reapply shows no hint.
    boolean modelNotARealFilter = this.currentFilter == null && pos == -1 || this.currentFilter != null && this.currentFilter.getPosition() == pos;
    boolean modelAsLookupBuiltin = true;
    this.currentFilter = target;
    updateSeekBar(false, source);

    // refresh the filter name hint
    if (visualChanged && (super.recordFragment == null || !super.recordFragment.getRecordState().filterTextDisabled)) {
      LookupConfig config1 = ((LookupController) super.effectController).getLookupConfig();
      // False only when a real current filter's feature id already equals the lookup controller's
      // filter id, which suppresses the hint after the first apply.
      modelAsLookupBuiltin = (config1 == null || config1 == LookupConfig.getDefaultInstance()) || (this.currentFilter == null || (this.currentFilter.isEmptyFilter()
          || (this.currentFilter.mFeatureId != config1.getFilterId())));
      boolean needShowFilterText = true;
      if (!isFirstApply) {
        needShowFilterText = !modelNotARealFilter && modelAsLookupBuiltin;
      }
      isFirstApply = false;

      if (needShowFilterText) {
        if (filterTextView == null) {
          Logger.info("FilterController", "nothing to show");
        } else if (super.recordFragment.getRecordState().filterTextHidden) {
          filterTextView.setVisibility(View.GONE);
        } else {
          filterTextView.setVisibility(View.VISIBLE);
          // The same name already on screen is not animated again.
          if (filterTextView.getCurName().equals(displayNameOf(currentFilter))) {
            Logger.info("FilterController", "no need update");
          } else {
            updateFilterText();
            observeSlimmingLiveData();
          }
        }
      } else if (filterTextView != null) {
        updateFilterText();
      }
    }

    // The effect intensity is the ratio times the intensity, so mRatioIntensity 0.5 and mIntensity
    // 0.8 send 0.4.
    if (pos == -1) {
      ((LookupController) super.effectController).setFilter(null);
    } else {
      ((LookupController) super.effectController).setFilter(new EffectLoader.EffectRequest(PluginManager.get(FilterPlugin.class).getFilterResourcePath(
          this.currentFilter),
          this.currentFilter.mImageType,
          this.currentFilter.mDimension,
          this.currentFilter.mRatioIntensity * this.currentFilter.mIntensity,
          this.currentFilter.mSourceType,
          this.currentFilter.mFileMd5CheckList));
    }

    if (filterListener != null) {
      filterListener.onPrettifyChanged();
    }

    return appliedSuccess;
  }

  /**
   * Dereferences filterTextView; both callers in applyFilter check it for null first.
   */
  public final void updateFilterText() {
    FilterTextSwitcherView filterTextSwitcherView = filterTextView;
    String curName = displayNameOf(currentFilter);
    String curType = currentFilter == null ? FilterConfig.getEmptyDisplayType() : currentFilter.getDisplayType();
    filterTextSwitcherView.nameView.setName(curName);
    filterTextSwitcherView.nameView.setType(curType);
    filterTextSwitcherView.requestLayout();
    filterTextSwitcherView.invalidate();
  }

  @Override
  public void onPause2() {
    // The paused and resumed states are posted as MagicEvent with false and true respectively.
    EventBus.getDefault().post(
        new MagicEvent(super.recordType, MagicEvent.EventSourceType.FILTER, super.activity, false));
  }

  @Override
  public void onResume2() {
    EventBus.getDefault().post(
        new MagicEvent(super.recordType, MagicEvent.EventSourceType.FILTER, super.activity, true));
  }

  @Override
  @JvmDefault
  public void onShow() {
    PanelLifecycleDefaults.onShow(this);
  }

  @Override
  @JvmDefault
  public void onPrepare() {
    PanelLifecycleDefaults.onPrepare(this);
  }

  @Override
  @JvmDefault
  public void onEnter() {
    PanelLifecycleDefaults.onEnter(this);
  }

  @Override
  @JvmDefault
  public void onExit() {
    PanelLifecycleDefaults.onExit(this);
  }

  @Override
  @JvmDefault
  public void onHide() {
    PanelLifecycleDefaults.onHide(this);
  }

  @Override
  @JvmDefault
  public void onViewCreated(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    PanelLifecycleDefaults.onViewCreated(this, view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    super.effectController.removeListener((FaceMagicController.FaceMagicLoadEffectFailedListener) this);
    // Cleared so the next view starts with no filter and its first apply shows the name hint.
    currentFilter = null;
    isFirstApply = true;
    if (super.recordFragment != null) {
      super.recordFragment.getScrollDispatcher().removeListener(scrollListener);
    }
    EventBus.getDefault().unregister(this);

    // The -1 and -3 sentinels mean there is nothing to persist.
    if (savedIntensity != -1) {
      filterDataSource.setLastIntensity(savedIntensity);
    }
    if (lastFilterId != -3) {
      filterDataSource.setLastFilterId(lastFilterId);
    }
  }

  @Override
  public void onDestroy() {
    // The touch handler is reset with -1 before the base teardown runs.
    getTouchHandler().reset(-1f);
    super.onDestroy();
  }

  @Override
  public List<ExtraHook> getExtraHooks() {
    return null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(RecordStatusEvent event) {
    // An interrupted recording cancels any touch slide in progress.
    if (event.interrupted) {
      TouchHandler handler = getTouchHandler();
      Logger.debug("FilterTouchAndGesture", "interrupt");
      handler.cancel();
    }
  }

  @Override
  public void onExtraHook(ExtraHook hook) {
  }

  public void onLoadFileError(String path, int errorCode) {
    Logger.error("FilterController", "onLoadFileError...path: " + path + " , download filter resource.");
    // Only error code 2 starts a re-download of the current filter's resource and resets the touch
    // handler.
    if (errorCode == 2) {
      if (currentFilter != null) {
        PluginManager.get(FilterPlugin.class).downloadFilterRes(currentFilter);
      }
      getTouchHandler().reset(-1f);
    }
  }

  public void onTouchEvent(MotionEvent event) {
    TouchHandler handler = getTouchHandler();
    int action = event.getAction();
    float x = event.getX();
    // DOWN starts a new gesture at x; once the gesture is handled, later events are ignored.
    if (action == MotionEvent.ACTION_DOWN) {
      handler.reset(x);
    } else if (handler.handled) {
      Logger.debug("FilterTouchAndGesture", "handled, ignore up");
    } else if (((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      // A second finger or a cancel aborts the slide and marks the gesture handled.
      if (action == MotionEvent.ACTION_CANCEL || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
        handler.handled = true;
        Logger.info("FilterTouchAndGesture", "handled, cancel action");
        handler.cancel();
      } else {
        // An UP that has not passed THRESHOLD from downX cancels without switching.
        if (!handler.exceeds(handler.downX, x, TouchHandler.THRESHOLD)) {
          StringBuilder builder = new StringBuilder();
          builder.append("miss threshold when up, down ");
          builder.append(handler.downX);
          builder.append("， up ");
          builder.append(x);
          Logger.debug("FilterTouchAndGesture", builder.toString());
          handler.cancel();
          return;
        }
        if (handler.scrolling) {
          // An UP during a scroll finishes the slide and passes whether the move from downX
          // exceeds half the slide width, so 250 of a 400 width passes it and 150 does not.
          handler.finish(handler.exceeds(handler.downX, x, handler.getSlideWidth() / 2), false);
        }
      }
    }
  }

  /**
   * Marks the last magic filter, and its stored config, as savable as the last filter again.
   */
  public final void clearLastFilterFlag() {
    FilterConfig lastConfig = lastMagicFilter;
    if (lastConfig != null) {
      // lastMagicFilter itself is left set; callers null it or reassign it afterwards.
      lastConfig.mCanSaveAsLast = true;
      FilterConfig config = FilterReporter.findById(filterDataSource, lastConfig.mFilterId);
      if (config != null) {
        config.mCanSaveAsLast = true;
      }
    }
  }

  public void restoreLastFilterConfig() {
    Logger.info("FilterController", "restoreLastFilterConfig");
    // Does nothing without an effect controller, or while a magic face's built-in lookup is in
    // charge and the user has not overridden it.
    if (super.effectController == null || (hasMagicBuiltin && !isUserOverride)) {
      Logger.error("FilterController", "ImageHelper is null, or filter is disabled, or filter resource don't exist，or data isn't init");
      return;
    }
    if (isUserOverride) {
      Logger.debug("FilterController", "disable MagicBuiltinFilter From Restore");
      ((MagicEffectController) super.effectController).setEnableMagicFilter(false);
    }
    // The magic lookup is reapplied only while a magic face is active and its resource exists;
    // otherwise the magic state is dropped and the subclass restores the FILTER source.
    if (lastMagicFilter != null && super.recordFragment.getRecordState().magicFace != null) {
      if (PluginManager.get(FilterPlugin.class).isFilterResExist(lastMagicFilter)) {
        Logger.info("FilterController", "restore FilterConfigByMagicEmoji...");
        FilterConfig magicFilter = lastMagicFilter;
        clearLastFilterFlag();
        lastMagicFilter = magicFilter;
        if (applyFilter(lastMagicFilter, FilterSource.MAGIC)) {
          FilterReporter.save(magicFilter, filterDataSource);
        }
        return;
      }
    }
    clearLastFilterFlag();
    lastMagicFilter = null;
    restoreFilter(FilterSource.FILTER);
  }

  public final void onMagicFaceChanged(@NonNull IntelligentResetEvent event) {
    MagicFace newMagicFace = event.magicFace;
    // Only a change between two non-null faces with different ids resets the override and restores
    // savedFilter; a change to or from null just records the new face.
    if (currentMagicFace != null && newMagicFace != null) {
      String newId = newMagicFace.mId;
      String oldId = currentMagicFace.mId;
      if (!StringUtils2.isEqual((CharSequence) oldId, (CharSequence) newId)) {
        Logger.debug("FilterController", "MagicFace changed, reset user flag");
        isUserOverride = false;
        if (savedFilter != null) {
          Logger.debug("FilterController", "MagicFace changed, restore mFilterConfig to " + savedFilter.mFilterName);
          currentFilter = savedFilter;
          FilterReporter.save(savedFilter, filterDataSource);
          clearMagicSlot();
          savedFilter = null;
        }
      }
    }

    currentMagicFace = newMagicFace;
  }

  public final void onIntensityChanged(IntensityChangedEvent event) {
    // Ignored with no filter or an empty filter; otherwise the new intensity is applied through
    // onFilterChanged.
    if (currentFilter != null && !currentFilter.isEmptyFilter()) {
      currentFilter.mIntensity = event.intensity;
      onFilterChanged(currentFilter);
    }
  }

  @Override
  public void onFilterChanged(@Nullable FilterConfig config) {
    Logger.debug("FilterController", "intensity changed " + config);
    // A user intensity change drops savedFilter and clears the magic flag, so
    // updateSlimmingViewVisibility keeps the user's value instead of putting back the pre-magic
    // one.
    savedFilter = null;
    if (config != null && config.mChangeIntensityByMagic) {
      config.mChangeIntensityByMagic = false;
      updateSlimmingViewVisibility();
    }
    // Keeps the intensity a makeup will give back to this lookup in step with the user's change.
    if (config != null && config.mFilterId == lastFilterId) {
      savedIntensity = config.mIntensity;
    }

    FilterSource source = FilterSource.FILTER;
    if (super.effectController != null) {
      Logger.info("FilterController", "onFilterChanged");
      switchFilterManually(config, source);
    }
    // Runs with saveShowState true, so the seek bar takes the new intensity without changing its
    // visibility.
    updateSeekBar(true, FilterSource.FILTER);
  }
}

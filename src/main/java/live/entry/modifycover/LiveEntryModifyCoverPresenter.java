/*
 * Runs the cover-and-caption step of a live-stream entry screen. On bind it registers with the
 * injected fragment, back-press, key-event and camera-state services and with the EventBus. It
 * loads a cover from the entry cache or, when none is on disk, from a server fetch. It takes the
 * caption from a lesson title in the launching intent, or else from the cache's caption stream.
 * The cover then changes through a camera capture event, an album pick or a clearing status event,
 * and the result sits in fields that ObjectProviderImpl exposes. The flags hasLiveCover,
 * hasNewCover and captionLocked decide which updates are accepted, and onUnbind resets them for
 * the next bind.
 */
package live.entry.modifycover;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.smile.gifmaker.R;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.entry.modifycover.ModifyCoverLayout;
import com.kuaishou.live.entry.statistics.LiveEntryLogger;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.album.util.AlbumConstants;
import com.yxcorp.gifshow.events.RecordEvents;

import app.core.main.album.AlbumActivityOption;
import app.core.main.album.AlbumFragmentOption;
import app.gallery.AlbumLimitOption;
import app.gallery.AlbumOptions;
import app.gallery.AlbumUiOption;
import app.post.ResourceHelper;
import app.core.main.camera.record.takepicture.CoverPictureTakenEvent;
import app.core.main.camera.record.takepicture.TakePictureFragment;
import app.core.main.camera.record.event.TakePictureBackEvent;
import app.core.main.guide.GuideTipsDialog;
import app.bubble.GuideBubbleDialog;
import app.live.core.entry.camera.ProgressCallback;
import app.fragment.GuideDialogFragment;
import app.log.ServiceWarmup;
import app.pagelog.PageInfo;
import app.log.ClientLogger;
import app.core.main.logger.element.ElementLogParams;
import app.core.main.logger.element.ElementLogParamsImpl;
import app.core.main.capture.picture.type.TakePictureType;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.singleton.SingletonRegistry;
import app.live.core.base.common.backpress.BackPressManager;
import app.live.core.base.common.cover.cache.LiveEntryCache;
import app.live.core.base.shared.log.LiveLog;
import app.live.core.base.shared.api.LiveApi;
import app.live.core.base.shared.config.LiveEntryConfig;
import live.model.LiveStreamType;
import app.live.core.framework.lifecycle.fragment.service.api.FragmentLifecycleService;
import app.live.core.lesson.model.LiveLessonParams;
import app.live.core.entry.streamtype.StreamTypeSelector;
import live.entry.context.LiveEntryContext;
import app.live.core.entry.keyevent.KeyEvents;
import app.live.core.entry.camera.CameraStates;
import app.live.core.entry.backpress.BackPressPages;
import app.live.core.entry.album.CoverAlbumPicker;
import app.live.core.entry.album.OpenAlbumFunction;
import app.live.core.entry.album.PrepareAlbumFunction;
import net.jaldazo.ThreadPools;
import app.runtime.AppConfig;
import app.helper.CommonHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.internal.functions.Functions;

@WholeView
public class LiveEntryModifyCoverPresenter extends PresenterManager implements InjectorProvider {

  /**
   * Built once in the constructor, so the same instances that onBind registers are the ones
   * onUnbind can remove.
   */
  public ProgressCallback cameraStateListener;
  public StreamTypeSelector.OnStreamTypeChangedListener lifecycleListener;
  public ModifyCoverLayout.Listener coverListener;
  public FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallback;
  public KeyEvents.CameraStateCallback keyEventListener;

  @Inject
  public LiveEntryContext entryContext;
  @Inject("FRAGMENT_LIFE_CYCLE_SERVICE")
  public FragmentLifecycleService fragmentLifecycleService;
  @Inject("LIVE_ENTRY_BACK_PRESS_SERVICE")
  public BackPressManager.BackPressService backPressService;
  @Inject("LIVE_ENTRY_KEY_EVENT_SERVICE")
  public KeyEvents.KeyEventService keyEventService;
  @Inject("LIVE_ENTRY_CAMERA_STATE_SERVICE")
  public CameraStates.CameraStateService cameraStateService;

  public ModifyCoverLayout coverLayout;

  public LiveEntryLogger logger;

  /**
   * The cover currently shown. It is set by a server fetch, an album pick or a camera capture, and
   * nulled by the clearing status in onCoverCleared.
   */
  public File liveCoverFile;
  public String caption;

  public GuideTipsDialog dialogFragment;
  public GuideBubbleDialog secondaryDialog;

  public View rootView;

  public TakePictureFragment takePictureFragment;

  /**
   * Becomes true once any cover is known, whether from the cache check in onBind or from
   * setLiveCover. That way the cover-loaded log fires once, and onUnbind skips its missing-cover
   * show event.
   */
  public boolean hasLiveCover = false;
  /**
   * Set only by a camera capture. After that, shouldShowCover rejects every album result until
   * onUnbind clears it.
   */
  public boolean hasNewCover = false;
  /**
   * While true, shouldSetCaption drops every caption coming from the cache stream.
   */
  public boolean captionLocked = false;

  /**
   * Filled asynchronously by the config fetch in onBind and null until then. updateTitleHint
   * treats null as "use the built-in string".
   */
  public LiveEntryConfig liveConfig;

  @Provider
  public ObjectProvider objectProvider = new ObjectProviderImpl();

  /**
   * Only wires up listener instances; nothing is registered until onBind.
   */
  public LiveEntryModifyCoverPresenter() {
    this.cameraStateListener = new CameraStateListenerImpl();
    this.lifecycleListener = this::updateTitleHint;
    this.coverListener = new CoverListenerImpl();
    this.fragmentLifecycleCallback = new FragmentCallbackImpl();
    this.keyEventListener = new KeyEventListenerImpl();
  }

  @Override
  public void onBind() {
    this.fragmentLifecycleService.register(this.fragmentLifecycleCallback);
    this.backPressService.register(this::handleBackPressed, BackPressPages.Page.MODIFY_COVER);
    this.keyEventService.register(this.keyEventListener, KeyEvents.ModifyCoverKeyEvent.MODIFY_COVER);
    this.coverLayout.setLogger(this.entryContext.logger);
    this.coverLayout.setListener(this.coverListener);
    this.logger = this.entryContext.logger;
    // A fresh camera fragment is made on every bind and tagged with the LIVE_ENTRY picture type.
    // It is attached to the container only when the cover is clicked.
    this.takePictureFragment = new TakePictureFragment();
    Bundle args = new Bundle();
    args.putSerializable("TakePictureType", TakePictureType.LIVE_ENTRY);
    this.takePictureFragment.setArguments(args);
    this.cameraStateService.addListener(this.cameraStateListener);
    // Kept so the entry UI can be hidden while the camera fragment is on top, then shown again
    // when a picture arrives.
    this.rootView = viewContext.rootView;
    // Needed for the two @Subscribe handlers below to receive events; onUnbind unregisters.
    EventBus.getDefault().register(this);
    // Goes to the server only when the cached cover is null or its file is missing. Fetch errors
    // are swallowed, which leaves the cover empty.
    File liveCover = SingletonRegistry.get(LiveEntryCache.class).getCoverFile();
    boolean hasLiveCover = liveCover != null && liveCover.exists();
    if (!hasLiveCover) {
      disposables.add(CommonHelper.mapObservable(LiveApi.get().fetchCover()
      ).subscribe(this::setLiveCover, Functions.emptyConsumer()));
    }
    // On a config failure the throwable itself is ignored, and logError logs a config package
    // built from whatever liveConfig holds at that moment.
    disposables.add(CommonHelper.mapObservable(LiveApi.get().fetchConfig()
    ).subscribe(config -> liveConfig = config, this::logError));
    // A null intent or null lesson params yields an empty title, which sends control to the cache
    // caption stream instead.
    Intent intent = getActivity().getIntent();
    LiveLessonParams lessonParams = intent == null ? null : LiveLessonParams.fromIntent(intent);
    String lessonTitle = lessonParams == null ? "" : lessonParams.mLessonTitle;

    // A lesson title wins outright: the cache stream is never subscribed, so no later cached
    // caption can replace it.
    if (!StringUtils2.isEmpty(lessonTitle)) {
      setCaption(lessonTitle);
      this.logger.logCaptionLoaded();
    } else {
      // Cached captions are observed on the trivial scheduler and filtered through
      // shouldSetCaption, so empty text or a locked caption is dropped. Errors are ignored.
      Disposable capture = SingletonRegistry.get(LiveEntryCache.class).captionObservable.observeOn(ThreadPools.trivialScheduler).filter(this::shouldSetCaption
      ).subscribe(this::onCaptionChanged, throwable -> { });
      disposables.add(capture);
    }

    // Re-reads the cache rather than reusing the first check. This marks and logs a cached cover
    // only; it does not set liveCoverFile or the layout.
    liveCover = SingletonRegistry.get(LiveEntryCache.class).getCoverFile();
    hasLiveCover = liveCover != null && liveCover.exists();
    if (hasLiveCover) {
      this.hasLiveCover = true;
      this.logger.logCoverLoaded();
      this.logger.usingCachedCover = true;
    }

    // Click events open the camera, and status events may clear the cover; both subscriptions are
    // released through disposables.
    Disposable cover = this.entryContext.coverClickEvents.subscribe(this::onModifyCoverClicked, throwable -> { });
    disposables.add(cover);
    Disposable coverStatus = this.entryContext.coverStatusEvents.subscribe(this::onCoverCleared, throwable -> { });
    disposables.add(coverStatus);

    // Each stream-type change refreshes the title hint from the current config.
    this.entryContext.streamTypeSelector.addListener(this.lifecycleListener);
  }

  @Override
  public void onUnbind() {
    this.fragmentLifecycleService.unregister(this.fragmentLifecycleCallback);
    this.cameraStateService.removeListener(this.cameraStateListener);
    this.entryContext.streamTypeSelector.removeListener(this.lifecycleListener);

    // Logs a show event when the screen is left with no cover ever loaded.
    if (!this.hasLiveCover) {
      // Report that the entry was left without a cover
      ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
      elementPackage.type = 4;
      elementPackage.action = 1327;
      ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
      urlPackage.page = 199;
      ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
      showEvent.elementPackage = elementPackage;
      ClientLogger.logShowEvent(urlPackage, showEvent);
    }
    // The flags are reset so the next bind accepts album picks and caption updates again.
    this.hasLiveCover = false;
    this.hasNewCover = false;
    this.captionLocked = false;
    EventBus.getDefault().unregister(this);
  }

  /**
   * Any status other than the clearing code leaves the cover alone. hasLiveCover is not reset
   * here, so the missing-cover event in onUnbind still stays suppressed.
   */
  public void onCoverCleared(Integer status) throws Exception {
    // Result code that clears the chosen cover
    if (status == 80411) {
      this.liveCoverFile = null;
      this.coverLayout.setLiveCover(null);
    }
  }

  /**
   * A false flag is ignored. Otherwise the method closes the keyboard, popups and both guide
   * dialogs, then puts the camera fragment over the entry UI. The fragment is added and rootView
   * hidden only when both an activity and rootView exist. The StartEvent post and element log
   * happen either way.
   */
  public void onModifyCoverClicked(Boolean enable) throws Exception {
    if (!enable) {
      return;
    }
    LiveLog.info("ShowCoverPic", "LiveEntryModifyCoverPresenter -- onModifyLiveCoverImageViewClicked", new String[0]);
    ScreenUtils.hideSoftInput(coverLayout.getContext(), coverLayout.getWindowToken());
    this.entryContext.popupController.dismissAll();
    ClientEvent.ExpTagTrans expTagTrans = null;
    if (dialogFragment != null && dialogFragment.isAdded()) {
      ((GuideDialogFragment) dialogFragment).dismiss();
      dialogFragment = null;
    }
    if (secondaryDialog != null && secondaryDialog.isAdded()) {
      ((GuideDialogFragment) secondaryDialog).dismiss();
      secondaryDialog = null;
    }
    if (getActivity() != null && rootView != null) {
      FragmentManagerImpl fragmentManager = (FragmentManagerImpl) ((FragmentActivity) getActivity())
              .getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.fragment_container,
              takePictureFragment, "take_cover");
      fragmentTransaction.commit();
      rootView.setVisibility(View.INVISIBLE);
    }
    EventBus.getDefault().post(new RecordEvents.StartEvent());
    PageInfo logPage = this.entryContext.logPage;
    System.currentTimeMillis();
    // The check fails only when logPage is null, in which case expTagTrans stays null in the log
    // params.
    if (logPage instanceof PageInfo) {
      expTagTrans = logPage.getExpTagTrans();
    }
    ServiceWarmup serviceWarmup = SingletonRegistry.get(ServiceWarmup.class);
    ElementLogParamsImpl.Builder params = (ElementLogParamsImpl.Builder) ElementLogParams.builder();
    params.name = "";
    params.params = "";
    params.expTagTrans = expTagTrans;
    params.setAction(5);
    params.setPage(14);
    params.contentPackage = this.logger.page.getContentPackage();
    params.contentPackageOnLeave = this.logger.page.getContentPackageOnLeave();
    serviceWarmup.logElement(params.build());
  }

  /**
   * Shared by the server fetch and album picks. It always updates the field and layout, but logs
   * and flips hasLiveCover only the first time.
   */
  public void setLiveCover(File cover) throws Exception {
    this.liveCoverFile = cover;
    coverLayout.setLiveCover(cover);
    if (!hasLiveCover) {
      hasLiveCover = true;
      logger.logCoverLoaded();
      logger.usingCachedCover = true;
    }
  }

  /**
   * Accepts a pick only when no camera capture has happened, the file exists and it differs from
   * the current cover. For example, after a capture, or when the same file is picked again, it
   * returns false and setLiveCover is skipped.
   */
  public boolean shouldShowCover(File cover) throws Exception {
    return !hasNewCover && cover != null && cover.exists() && !cover.equals(liveCoverFile);
  }

  public void logError(Throwable throwable) throws Exception {
    logger.logConfigPackage(logger.buildConfigPackage(liveConfig));
  }

  public boolean shouldSetCaption(String text) throws Exception {
    return !captionLocked && !StringUtils2.isEmpty(text);
  }

  /**
   * Builds single-select album options with the default tab types and a titled UI, using the
   * resource string only if it is non-null. TRIGGER is then chained through the prepare step and
   * the open step, which together yield the chosen file.
   */
  public Observable<File> openAlbumPicker() {
    AlbumOptions.Builder optionsBuilder = new AlbumOptions.Builder();
    AlbumActivityOption.Builder activityOption = new AlbumActivityOption.Builder();
    activityOption.enabled = true;
    optionsBuilder.setActivityOption(activityOption.build());
    AlbumUiOption.Builder uiOption = new AlbumUiOption.Builder();
    String title = ResourceHelper.getString(2131695899);
    if (title != null) {
      uiOption.title = title;
    }
    optionsBuilder.setUiOption(uiOption.build());
    AlbumLimitOption.Builder limitOption = new AlbumLimitOption.Builder();
    int[] tabTypes = AlbumConstants.DEFAULT_TAB_TYPES;
    if (tabTypes != null) {
      limitOption.tabTypes = tabTypes;
    }
    limitOption.multiSelectEnabled = false;
    optionsBuilder.setLimitOption(limitOption.build());
    AlbumFragmentOption.Builder fragmentOption = new AlbumFragmentOption.Builder();
    fragmentOption.setEnabled(true);
    optionsBuilder.setFragmentOption(fragmentOption.build());
    AlbumOptions openAlbum = optionsBuilder.build();
    CoverAlbumPicker picker = new CoverAlbumPicker((GifshowActivity) getActivity(), this.entryContext);
    return Observable.just(CoverAlbumPicker.TRIGGER).flatMap(new PrepareAlbumFunction(picker))
            .flatMap(new OpenAlbumFunction(picker, openAlbum));
  }

  /**
   * Reports 1 when the camera fragment consumed the back press and 0 when it did not, for the
   * back-press service registered on the MODIFY_COVER page.
   */
  public int handleBackPressed() {
    return takePictureFragment.onBackPressed() ? 1 : 0;
  }

  /**
   * The cache-stream path: logs a caption load, then writes the caption to the field, the shared
   * context and the layout.
   */
  public void onCaptionChanged(String changedCaption) throws Exception {
    logger.logCaptionLoaded();
    this.caption = changedCaption;
    this.entryContext.caption = this.caption;
    this.coverLayout.setCaption(this.caption);
  }

  /**
   * Same writes as onCaptionChanged but without logging; the lesson-title path in onBind logs on
   * its own.
   */
  public void setCaption(String caption) {
    this.caption = caption;
    this.entryContext.caption = caption;
    this.coverLayout.setCaption(caption);
  }

  /**
   * Only mode's ordinal is used. Ordinal 1 takes the audio title, 2 or 3 take the voice-party
   * title, and anything else takes the default title. Each branch falls back to a resource string
   * when liveConfig is null or the field is empty. For example, ordinal 2 arriving before the
   * config loads shows the voice-party resource string.
   */
  public void updateTitleHint(LiveStreamType state, LiveStreamType mode) {
    int ordinal2 = mode.ordinal();
    if (ordinal2 == 1) {
      coverLayout.setTitleTextViewHint(this.liveConfig != null && !StringUtils2.isEmpty(this.liveConfig.mAudioLiveTitle) ? this.liveConfig.mAudioLiveTitle : AppConfig.getHost().getContext().getResources().getString(2131689761));
    } else if (ordinal2 == 3 || ordinal2 == 2) {
      coverLayout.setTitleTextViewHint(this.liveConfig != null && !StringUtils2.isEmpty(this.liveConfig.mVoicePartyTitle) ? this.liveConfig.mVoicePartyTitle : AppConfig.getHost().getContext().getResources().getString(2131694530));
    } else {
      coverLayout.setTitleTextViewHint(this.liveConfig != null && !StringUtils2.isEmpty(this.liveConfig.mTitle) ? this.liveConfig.mTitle : AppConfig.getHost().getContext().getResources().getString(2131691967));
    }
  }

  /**
   * The cover layout must be found here, because onBind calls into it right away.
   */
  @Override
  public void doBindView(View view) {
    ButterKnife.bind(this, view);
    this.coverLayout = view.findViewById(2131305027);
  }

  /**
   * Returns a new injector or provider on each call, and null for any other tag.
   */
  @Override
  public Object getObjectByTag(String tag) {
    if (tag.equals("injector")) {
      return new LiveEntryInjector();
    } else {
      return tag.equals("provider") ? new LiveEntryProvider() : null;
    }
  }

  /**
   * Always returns a one-entry map keyed by this class. An unknown tag maps that key to null
   * instead of giving an empty map.
   */
  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    HashMap hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2;
    if (tag.equals("injector")) {
      hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2 = new HashMap();
      hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2.put(LiveEntryModifyCoverPresenter.class, new LiveEntryInjector());
      return hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2;
    } else if (tag.equals("provider")) {
      hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2 = new HashMap();
      hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2.put(LiveEntryModifyCoverPresenter.class, new LiveEntryProvider());
      return hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2;
    } else {
      hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2 = new HashMap();
      hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2.put(LiveEntryModifyCoverPresenter.class, null);
      return hashMapLiveEntryModifyCoverPresenterLiveEntryInjector2;
    }
  }

  /**
   * The entry UI is shown again and InitEvent posted on every result, even with no file. A null or
   * missing file leaves the cover unchanged. A real file sets hasNewCover, which blocks later
   * album picks, and marks the cover as not cached.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(CoverPictureTakenEvent event) {
    rootView.setVisibility(View.VISIBLE);
    EventBus.getDefault().post(new RecordEvents.InitEvent());
    File coverFile = event.file;
    if (coverFile != null) {
      if (!coverFile.exists()) {
        return;
      }
      hasNewCover = true;
      logger.usingCachedCover = false;
      liveCoverFile = coverFile;
      coverLayout.setLiveCover(coverFile);
      coverLayout.coverLabelView.setVisibility(View.VISIBLE);
      ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
      elementPackage.type = 1;
      elementPackage.action = 1017;
      ClientLogger.logClickEvent(1, elementPackage, null);
    }
  }

  /**
   * Forwards a back press to the camera fragment only while it is attached.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TakePictureBackEvent event) {
    if (takePictureFragment != null && takePictureFragment.isAdded()) {
      takePictureFragment.onBackPressed();
    }
  }

  /** Gives other presenters access to the chosen cover and caption. */
  public interface ObjectProvider {
    File getLiveCoverFile();

    String getCaption();
  }

  /**
   * Reads the presenter's live fields on each call, so callers see the latest cover and caption.
   */
  public class ObjectProviderImpl implements ObjectProvider {

    @Override
    public File getLiveCoverFile() {
      return liveCoverFile;
    }

    @Override
    public String getCaption() {
      return caption;
    }
  }

  /**
   * The camera-opened callback does nothing.
   */
  public class CameraStateListenerImpl implements ProgressCallback {

    @Override
    public void onCameraOpened() {
    }
  }

  /**
   * Opens the album, keeps only results that pass shouldShowCover and applies them through
   * setLiveCover. Errors are dropped, and the subscription joins disposables.
   */
  public class CoverListenerImpl implements ModifyCoverLayout.Listener {

    @Override
    public void onAlbumClicked() {
      Disposable albumPicker = openAlbumPicker().filter(LiveEntryModifyCoverPresenter.this::shouldShowCover)
          .subscribe(LiveEntryModifyCoverPresenter.this::setLiveCover, throwable -> { });
      disposables.add(albumPicker);
    }
  }

  /**
   * Overrides nothing, so every fragment callback keeps the default empty behaviour.
   */
  public class FragmentCallbackImpl extends FragmentManager.FragmentLifecycleCallbacks {
  }

  /**
   * Returns false for every key, so no key event is consumed here.
   */
  public class KeyEventListenerImpl implements KeyEvents.CameraStateCallback {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      return false;
    }
  }
}

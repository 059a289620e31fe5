/*
 * Shows an entry view for a photo's detail page, bound from style info that is either cached,
 * already on the photo, or requested over the network. On bind, a newer cached copy may replace
 * the photo's style info, and then a request, a direct bind or a share request follows. bindStyle
 * puts a fresh RelativeLayout into containerView and builds a child PresenterManager chain holding
 * a detail presenter, an event tracker and one strong and one weak style presenter. It then binds
 * that chain with a PlcBindParams bundle. Refresh events fetch the style again, and
 * onPlcInfoUpdated tears the chain down and rebinds. It carries tracking state across. While
 * binding is paused, only the latest bind request is kept and it runs on resume.
 */
package detail.plc;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.PlcEntryStyleInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;

import app.availability.AvailabilityChecker;
import app.availability.PluginManager;
import app.detail.DetailScrollListener;
import app.download.DownloadInfo;
import app.page.tab.BaseFragment;
import app.serial.FeedGsonConfig;
import app.singleton.SingletonRegistry;
import kit.rx.ObservableHelper;
import app.config.RemoteConfig;
import app.config.SwitchConfig.ConfigHolder;
import app.detail.PlcBindParams;
import base.detail.plc.PlcRefreshEvent;
import detail.plc.common.PlcSeekBarEvent;
import base.detail.plc.entry.PlcActionBinder;
import detail.plc.helper.PlcAppInstallBinder;
import base.detail.plc.entry.PlcDownloadInfoFactory;
import base.detail.plc.entry.PlcEmptyBinder;
import base.detail.plc.entry.PlcEntryLogInterface;
import base.detail.plc.entry.PlcEntryStyleCache;
import detail.plc.helper.PlcPhotoChecker;
import base.detail.plc.entry.PlcSubscriber;
import detail.plc.template.PlcBannerStylePresenter;
import detail.plc.template.PlcButtonStylePresenter;
import detail.plc.template.PlcCardStylePresenter;
import detail.plc.template.PlcCoverStylePresenter;
import detail.plc.template.PlcImageStylePresenter;
import detail.plc.template.PlcOverlayStylePresenter;
import detail.plc.template.PlcTextStylePresenter;
import detail.plc.template.PlcWeakBannerPresenter;
import detail.plc.template.PlcWeakIconPresenter;
import detail.plc.template.PlcWeakTextPresenter;
import base.detail.plc.track.PlcTrackingState;
import feature.plc.PlcEntryResponse;
import app.follow.FollowStateChecker;
import app.feed.event.DetailProcessEvent;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import io.reactivex.Observable;
import app.ad.log.ExpTagHelper;
import app.detail.player.PlayerHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import session.UserSession;
import template.DslTemplateService;
import app.utility.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;


@WholeView
public class PlcEntryPresenter extends PresenterManager
    implements Injector, InjectorProvider {

  @Inject
  public QPhoto photo;
  @Inject
  public PlcSubscriber plcSubscriber;
  @Inject
  public UserSession userSession;
  @Inject
  public PlayerHolder photoInfo;
  @Inject("DETAIL_PROCESS_EVENT")
  public PublishSubject<DetailProcessEvent> processEventPublisher;
  @Inject
  public PhotoMeta photoMeta;
  @Inject("DETAIL_LOGGER")
  public PhotoDetailLogger detailLogger;
  @Inject
  public PhotoDetailParam detailParam;
  @Inject("PLC_SEEK_BAR_PUBLISHER")
  public Subject<PlcSeekBarEvent> seekBarPublisher;
  @Inject("DETAIL_FRAGMENT")
  public BaseFragment detailFragment;
  @Inject("DETAIL_BOTTOM_BAR_CONTROLLER")
  public PublishSubject<Boolean> bottomBarEvent;
  @Inject("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
  public PublishSubject<Boolean> configChangeEvent;
  @Inject("PHOTO_DETAIL_ACTIVITY_FINISH_EVENT")
  public PublishSubject<Boolean> activityFinishEvent;
  @Inject("KWAI_SHARE_REQUEST_CONTROLLER")
  public PublishSubject<Boolean> shareRequestEvent;
  @Inject("PLC_ENTRY_LOG_INTERFACE")
  public ValueHolder<PlcEntryLogInterface> plcEntryLogInterface;
  @Inject("DETAIL_PLC_STATE_OBSERVER")
  public io.reactivex.Observer<Integer> plcStateObserver;
  @Inject("DETAIL_PLC_STATE_GETTER")
  public ObservableField<Boolean> plcStateGetter;
  @Inject("DETAIL_SCROLL_LISTENERS")
  public Set<DetailScrollListener> scrollListeners;
  @Inject("FRAGMENT_PAUSE_LOG_EVENT")
  public Observable<Boolean> pauseLogEvent;

  /**
   * Found in doBindView; every styleLayout is added to it and removed from it again.
   */
  public ViewGroup containerView;
  /**
   * Created anew by each non-null bindStyle call; onUnbind and onPlcInfoUpdated remove it and set
   * it to null.
   */
  public ViewGroup styleLayout;
  public PresenterManager styleChainPresenter;
  public PlcActionBinder styleBinder;
  /**
   * Holds only the most recent bindStyle call made while paused; a later paused call overwrites
   * it.
   */
  public Runnable pendingBind;
  public boolean bindingPaused;
  /**
   * Stays null until onPlcInfoUpdated copies show and log state out of the old detailPresenter;
   * the next bindStyle passes it on in PlcBindParams.
   */
  public PlcTrackingState trackingState;
  public PlcLayoutPresenter detailPresenter;

  @Override
  public void onBind() {
    // Registration is needed for onPlcRefreshEvent to be delivered, and it is paired with the
    // unregister call in onUnbind.
    EventBus.getDefault().register(this);
    if (photoMeta.mPlcEntryStyleInfo != null) {
      int bizType = photoMeta.mPlcEntryStyleInfo.mBizType;
      PlcEntryStyleInfo plcEntryStyleInfo =
          PlcEntryStyleCache.getInstance().styleInfoMap.get(photo.getPhotoId());
      // The cached copy wins only if it has the same biz type and is strictly newer, e.g. cached
      // at 2000 against a response time of 1500; at equal times the photo keeps its own info.
      if (plcEntryStyleInfo != null && plcEntryStyleInfo.mBizType == bizType
          && plcEntryStyleInfo.mCachedTime > photoMeta.mPlcResponseTime) {
        photoMeta.mPlcEntryStyleInfo = plcEntryStyleInfo;
      }
    }

    // When a request is needed, PlcInfoObserver and PlcErrorObserver handle the result against the
    // detail fragment, so nothing is bound here.
    if (PlcPhotoChecker.needRequestPlcInfo(photo)) {
      FollowStateChecker.observePlcInfo(photo, detailFragment,
          (Observer) new PlcInfoObserver(this), (Observer) new PlcErrorObserver(this));
    } else {
      // the AB flag decides whether the style info already on the photo may be shown
      boolean showCachedStyle = false;
      if (photo.isVideoType()) {
        PhotoMeta meta = photo.getPhotoMeta();
        if (meta != null) {
          int abFlag = meta.mPlcEntryAbFlag;
          // Flag 0 always allows it, and flags 2 and 3 defer to the photo's own no-request marker.
          // Any other flag, a non-video photo or null meta leaves it false.
          if (abFlag == 0) {
            showCachedStyle = true;
          } else if (abFlag == 2 || abFlag == 3) {
            showCachedStyle = meta.mNoNeedToRequestPlcEntryStyleInfo;
          }
        }
      }
      if (showCachedStyle) {
        // Binds the injected photoMeta's style info, which may have just been replaced by the
        // cached copy above.
        bindStyle(photoMeta.mPlcEntryStyleInfo, PlcPhotoChecker.isEmptyShareEnable(photo));
      } else {
        shareRequestEvent.onNext(true);
      }
    }

    // If the fragment is already resumed, the subscriber is told now. Otherwise that is left to a
    // consumer on pauseLogEvent, whose errors the empty consumer swallows.
    if (((Fragment) detailFragment).isResumed()) {
      plcSubscriber.onPageResume();
    } else {
      autoDisposables.add(pauseLogEvent.subscribe(
          new PlcPauseLogConsumer(this),
          Functions.emptyConsumer()
      ));
    }
    autoDisposables.add(
        configChangeEvent.subscribe(
            new PlcConfigChangeConsumer(this),
            Functions.ERROR_CONSUMER
        )
    );
  }

  @Override
  public void onUnbind() {
    EventBus.getDefault().unregister(this);
    // Dropping the deferred bind keeps a later setBindingPaused(false) from binding into a view
    // that has already been torn down.
    pendingBind = null;
    if (styleChainPresenter != null) {
      // The chain is destroyed before its layout is removed from containerView.
      styleChainPresenter.destroy();
      styleChainPresenter = null;
    }
    if (styleLayout != null) {
      containerView.removeView(styleLayout);
      styleLayout = null;
    }
  }

  @Override
  public void doBindView(View view) {
    ButterKnife.bind(this, view);
    containerView = view.findViewById(R.id.photos_plc_layout);
  }

  @Override
  public Object getObjectByTag(String objectTag) {
    // Only the "injector" tag yields an object, a new injector for each call; every other tag
    // gives null.
    if (objectTag.equals("injector")) {
      return new PlcEntryPresenterInjector();
    } else {
      return null;
    }
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    Map<Class, Object> map = new HashMap<>();
    // The map always holds exactly one key, this class; its value is null for any tag other than
    // "injector".
    if (tag.equals("injector")) {
      map.put(PlcEntryPresenter.class, new PlcEntryPresenterInjector());
    } else {
      map.put(PlcEntryPresenter.class, null);
    }
    return map;
  }

  public final void setBindingPaused(boolean pause) {
    bindingPaused = pause;
    // Resuming runs the deferred bind once and then clears it; e.g. pause, then two bindStyle
    // calls, then unpause binds only the second call's arguments.
    if (!pause && pendingBind != null) {
      pendingBind.run();
      pendingBind = null;
    }
  }

  public final void bindStyle(PlcEntryStyleInfo entryStyleInfo, boolean isEmptyShareEnable) {
    // The arguments are captured in a task rather than bound now, so a paused page never gains a
    // layout.
    if (bindingPaused) {
      pendingBind = new PendingBindTask(this, entryStyleInfo, isEmptyShareEnable);
      return;
    }
    // With null style info no layout is made, and a share request is sent only when
    // isEmptyShareEnable is true.
    if (entryStyleInfo != null) {
      styleLayout = new RelativeLayout(containerView.getContext());
      containerView.addView(styleLayout, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));

      // Without mStyleInfo the empty layout stays and only the log provider below is set.
      if (entryStyleInfo.mStyleInfo != null) {

        styleChainPresenter = new PresenterManager();
        detailPresenter = new PlcDetailPresenter();
        // The detail presenter is kept in a field so onPlcInfoUpdated can read its show and log
        // state before a rebind.
        styleChainPresenter.add(detailPresenter);

        styleChainPresenter.add(new PlcEventTracker());

        PlcEntryStyleInfo.StrongStyleInfo strongStyle =
            entryStyleInfo.mStyleInfo.mStrongStyleTemplateInfo;
        if (strongStyle != null) {
          int strongType = strongStyle.mStyleType;
          // A DSL template is tried first; only when addDslTemplate adds nothing does the built-in
          // presenter for types 1 to 7 get used, and other types add no strong presenter.
          boolean addList = addDslTemplate(strongType, true);
          if (!addList) {
            switch (strongType) {
              case 1:
                styleChainPresenter.add(new PlcStrongStylePresenterOne());
                break;
              case 2:
                styleChainPresenter.add(new PlcStrongStylePresenterTwo());
                break;
              case 3:
                styleChainPresenter.add(new PlcStrongStylePresenterThree());
                break;
              case 4:
                styleChainPresenter.add(new PlcStrongStylePresenterFour());
                break;
              case 5:
                styleChainPresenter.add(new PlcStrongStylePresenterFive());
                break;
              case 6:
                styleChainPresenter.add(new PlcStrongStylePresenterSix());
                break;
              case 7:
                styleChainPresenter.add(new PlcStrongStylePresenterSeven());
                break;
            }
          }
        }

        PlcEntryStyleInfo.WeakStyleInfo weakStyleInfo =
            entryStyleInfo.mStyleInfo.mWeakStyleTemplateInfo;
        if (weakStyleInfo != null) {
          int style = weakStyleInfo.mStyleType;

          // Same fallback as the strong style, but only weak types 1 to 3 have a built-in
          // presenter.
          boolean addList = addDslTemplate(style, false);
          if (!addList) {
            switch (style) {
              case 1:
                styleChainPresenter.add(new PlcWeakStylePresenterOne());
                break;
              case 2:
                styleChainPresenter.add(new PlcWeakStylePresenterTwo());
                break;
              case 3:
                styleChainPresenter.add(new PlcWeakStylePresenterThree());
                break;
            }
          }
        }

        // The chain is created on styleLayout before it is bound, so each presenter has its view
        // by bind time.
        styleChainPresenter.create(styleLayout);
        PresenterManager presenter = styleChainPresenter;

        // All injected values the child presenters need travel in this bundle, because the chain
        // is built here rather than injected.
        PlcBindParams params = new PlcBindParams();
        params.styleInfo = entryStyleInfo;
        params.subscriber = plcSubscriber;
        params.userSession = userSession;
        params.playerHolder = photoInfo;
        params.processEventPublisher = processEventPublisher;
        params.detailLogger = detailLogger;
        params.photo = photo;
        params.detailFragment = detailFragment;
        params.activityFinishEvent = activityFinishEvent;
        params.seekBarPublisher = seekBarPublisher;
        params.bottomBarEvent = bottomBarEvent;
        params.configChangeEvent = configChangeEvent;
        params.scrollListeners = scrollListeners;
        params.containerView = containerView;
        params.plcStateObserver = plcStateObserver;
        params.plcStateGetter = plcStateGetter;
        params.trackingState = trackingState;

        AvailabilityChecker plugin = PluginManager.get(
            GameCenterPlugin.class);

        PlcActionBinder actionBinder;
        // An empty string when the weak style or its action info is missing.
        String actionUrl = getActionUrl(entryStyleInfo);
        String appPackage = entryStyleInfo.mStyleInfo != null ? entryStyleInfo.mStyleInfo.mPackageName : "";
                String appIconUrl = entryStyleInfo.mStyleInfo != null ? entryStyleInfo.mStyleInfo.mAppIconUrl : "";
                String appName = entryStyleInfo.mStyleInfo != null ? entryStyleInfo.mStyleInfo.mAppName : "";
                DownloadInfo downloadInfo = PlcDownloadInfoFactory.create(actionUrl, appPackage, appIconUrl,
                    appName);
        // The install binder is used only when the plugin is available and the download id is
        // non-empty; every other case gets the empty binder.
        if (plugin.isAvailable() && !StringUtils2
            .isEmpty((CharSequence) downloadInfo.mDownloadId)) {
          actionBinder = new PlcAppInstallBinder(downloadInfo);
        } else {
          actionBinder = new PlcEmptyBinder();
        }
        styleBinder = actionBinder;
        params.actionBinder = styleBinder;

        // The bundle is passed as the only element of the bind arguments.
        presenter.bind(new Object[]{params});
      }

      // Set whenever the style info is non-null, even when no chain was built.
      plcEntryLogInterface.set(new PlcEntryLogProvider(this, entryStyleInfo));
    } else if (isEmptyShareEnable) {
      shareRequestEvent.onNext(true);
    }
  }

  /**
   * Needs plcEntryStyleInfo.mStyleInfo non-null, since it is read without a check.
   */
  public String getActionUrl(PlcEntryStyleInfo plcEntryStyleInfo) {
    String actionUrl = "";
    if (plcEntryStyleInfo.mStyleInfo.mWeakStyleTemplateInfo != null) {
      if (plcEntryStyleInfo.mStyleInfo.mWeakStyleTemplateInfo.mActionInfo != null) {
        actionUrl = plcEntryStyleInfo.mStyleInfo.mWeakStyleTemplateInfo.mActionInfo.mActionUrl;
      }
    }
    return actionUrl;
  }

  public void onPlcInfoLoaded(PlcEntryResponse response) {
    if (response.mPlcEntryStyleInfo != null) {
      plcSubscriber.onStyleInfoUpdated(response.mPlcEntryStyleInfo);
      // Fills the photo's style info only if it has none, so an existing value is never
      // overwritten; the bind still runs with a null style to reach the share path.
      if (photo.getPlcEntryStyleInfo() == null) {
        photo.setPlcEntryStyleInfo(response.mPlcEntryStyleInfo);
      }
    } else {
      plcSubscriber.onStyleInfoMissing();
    }
    bindStyle(response.mPlcEntryStyleInfo, PlcPhotoChecker.isEmptyShareEnable(photo));
  }

  /**
   * The event value is not used; any emission counts as a page resume.
   */
  public void onPlcResumed(Boolean ignored) throws Exception {
    plcSubscriber.onPageResume();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlcRefreshEvent(PlcRefreshEvent event) {
    // Events for other photos are ignored. The fetch also needs the current biz type, so it is
    // skipped when no style info exists yet.
    if (StringUtils2.equals((CharSequence) event.photoId, (CharSequence) photo.getPhotoId())) {
      if (photoMeta.mPlcEntryStyleInfo == null) {
        return;
      }
      // The request is held in autoDisposables and its result goes to PlcRefreshConsumer.
      autoDisposables.add(
          ObservableHelper.mapResponse(ExpTagHelper.getInstance().fetchPlcEntryStyle(photo.getPhotoId(),
              photoMeta.mPlcEntryStyleInfo.mBizType)).subscribe(
              new PlcRefreshConsumer(this)));
    }
  }

  public void onPlcError(Throwable throwable) {
    // An error only leads to a share request when empty share is enabled for the photo.
    if (PlcPhotoChecker.isEmptyShareEnable(photo)) {
      shareRequestEvent.onNext(true);
    }
  }

  public void onPlcInfoUpdated(PlcEntryResponse responseNew) throws Exception {
    if (responseNew.mPlcEntryStyleInfo != null) {
      PlcEntryStyleInfo plcInfo = photoMeta.mPlcEntryStyleInfo;
      // update traffic source if exist
      if (responseNew.mPlcEntryStyleInfo.mEventTrackData != null
          && plcInfo.mEventTrackData != null
          && responseNew.mPlcEntryStyleInfo.mEventTrackData.mAdEventTrackData != null
          && plcInfo.mEventTrackData.mAdEventTrackData != null) {
        responseNew.mPlcEntryStyleInfo.mEventTrackData.mAdEventTrackData
            .mTrafficSource = plcInfo.mEventTrackData.mAdEventTrackData.mTrafficSource;
      }

      plcSubscriber.onStyleInfoUpdated(responseNew.mPlcEntryStyleInfo);
      // The new info goes onto both the injected photoMeta and the photo itself.
      photoMeta.mPlcEntryStyleInfo = responseNew.mPlcEntryStyleInfo;

      PlcEntryStyleInfo style = responseNew.mPlcEntryStyleInfo;
      photo.setPlcEntryStyleInfo(style);

      // The timestamp lets onBind's check prefer this cached copy over a response older than this
      // moment.
      responseNew.mPlcEntryStyleInfo.mCachedTime = System.currentTimeMillis();
      // the cache keeps a copy made through a JSON round trip
      String styleJson = FeedGsonConfig.GSON.toJson(responseNew.mPlcEntryStyleInfo);
      // Stored under the photo id, which is the same key onBind reads.
      PlcEntryStyleCache.getInstance().styleInfoMap.put(photo.getPhotoId(),
          FeedGsonConfig.GSON.fromJson(styleJson, PlcEntryStyleInfo.class));
    } else {
      plcSubscriber.onStyleInfoMissing();
    }

    PlcEntryStyleInfo styleInfo = responseNew.mPlcEntryStyleInfo;

    // Show and log state are captured before the chain is destroyed, so the rebound detail
    // presenter can carry them on.
    if (detailPresenter != null) {
      trackingState = new PlcTrackingState();
      trackingState.showState = detailPresenter.getShowState();
      trackingState.logState = detailPresenter.getLogState();
    }

    if (styleChainPresenter != null) {
      styleChainPresenter.destroy();
      styleChainPresenter = null;
    }

    if (styleLayout != null) {
      containerView.removeView(styleLayout);
      styleLayout = null;
    }

    // Passing false means a null response clears the view without sending a share request.
    bindStyle(styleInfo, false);
  }

  public void rebindStyle(PlcEntryStyleInfo entryStyleInfo, boolean isEmptyShareEnable) {
    // Goes through bindStyle unchanged, so the paused-binding rule applies here too.
    bindStyle(entryStyleInfo, isEmptyShareEnable);
  }

  @Override
  public void onDestroy() {
    // Unlike onUnbind, this leaves the chain reference and the layout in place.
    if (styleChainPresenter != null) {
      styleChainPresenter.destroy();
    }
  }

  /**
   * Returns true only when a template presenter was added. It must run after styleChainPresenter
   * is created, since it adds straight to it.
   */
  public final boolean addDslTemplate(int templateType, boolean isStrong) {
    boolean isAdd = false;
    PresenterManager templatePresent = null;
    // Reads the photo's style info without a check, so that info must be non-null here.
    int bizType = photoMeta.mPlcEntryStyleInfo.mBizType;

    // Only biz types 1 and 4 may use templates; e.g. biz type 2 returns false and the caller falls
    // back to its built-in presenter.
    boolean isUseDslTemplate = bizType == 1 || bizType == 4;

    // All three switches must be on and the template service available; the local switch defaults
    // to off.
    if (isUseDslTemplate && RemoteConfig.getBoolean("enablePlcUseDslTemplate")
        && ConfigHolder.INSTANCE.getBoolean("enablePlcDslTemplate", false)
        && SingletonRegistry.get(DslTemplateService.class).isAvailable()) {

      if (isStrong) {
        switch (templateType) {
          case 1:
            templatePresent = new PlcTextStylePresenter();
            break;
          case 2:
            templatePresent = new PlcImageStylePresenter();
            break;
          case 3:
            templatePresent = new PlcButtonStylePresenter();
            break;
          case 4:
            templatePresent = new PlcBannerStylePresenter();
            break;
          case 5:
            templatePresent = new PlcCardStylePresenter();
            break;
          case 6:
            templatePresent = new PlcCoverStylePresenter();
            break;
          case 7:
            templatePresent = new PlcOverlayStylePresenter();
            break;
        }
      } else {

        switch (templateType) {
          case 1:
            templatePresent = new PlcWeakTextPresenter();
            break;
          case 2:
            templatePresent = new PlcWeakIconPresenter();
            break;
          case 3:
            templatePresent = new PlcWeakBannerPresenter();
            break;
        }
      }
    }

    if (templatePresent != null) {
      styleChainPresenter.add(templatePresent);
      isAdd = true;
    }
    return isAdd;
  }
}

/*
 * Builds and binds the entry area on a photo detail page. It takes the photo's entry style info,
 * picks weak and strong style presenters into a child presenter group on the root view, and hands
 * that group one bundle of injected streams and state. Style info arrives in three ways. When the
 * slide becomes active, it comes from the photo meta, from a newer cached copy, or through a
 * follow-state request. It also comes from procedure-observer refreshes, and from event-bus
 * refresh events that fetch it again by photo id and biz type. Outcomes are reported on the
 * API-response and share-request subjects, and doBindView must have set rootView before any
 * binding or container lookup runs.
 */
package app.detail.plcentry;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.PlcEntryStyleInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;

import app.detail.PlcBindParams;
import app.marquee.MarqueeLabelCache;
import app.post.EventBusHelper;
import base.detail.plc.PlcRefreshEvent;
import detail.plc.helper.PlcAppInstallBinder;
import base.detail.plc.entry.PlcDownloadInfoFactory;
import base.detail.plc.entry.PlcEmptyBinder;
import base.detail.plc.entry.PlcEntryStyleCache;
import base.detail.plc.entry.PlcEntryLogInterface;
import base.detail.plc.entry.PlcSubscriber;
import base.detail.plc.entry.PlcActionBinder;
import base.detail.plc.entry.PlcCurrentState;
import detail.plc.PlcLayoutPresenter;
import base.detail.plc.track.PlcTrackingState;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.touch.TouchEventHolder;
import app.detail.event.ScreenVisibilityEvent;
import app.detail.player.PlayerHolder;
import app.ad.log.ExpTagHelper;
import base.download.info.PlcDownloadInfo;
import base.media.PlayerWrapper;
import app.page.FragmentPage;
import app.feed.event.DetailProcessEvent;
import feed.photo.util.PhotoPlcUtils;
import app.follow.FollowStateChecker;
import kwai.ad.plc.model.cache.KuaixiangAdMap;
import kwai.ad.plc.model.event.PlcInfoEvent;
import app.json.JsonUtils;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;
import app.utility.StringUtils2;
import app.availability.PluginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import io.reactivex.internal.functions.Functions;

/**
 * Also acts as its own injector provider through the two tag lookups at the end.
 */
public class PlcEntryPresenter extends PresenterManager implements InjectorProvider {
   /**
    * Set to the StyleTrackHelper of each bind; onPlcEventTrackUpdate reads its log params and
    * style type before the old group is destroyed.
    */
   public PlcLayoutPresenter styleController;
   public ViewGroup plcContainer;
   public ViewGroup secondaryContainer;
   /**
    * Filled only by collectVisibleView.
    */
   public List<View> visibleViews = new ArrayList();
   public View rootView;
   @Inject
   public PlayerHolder photoLogger;
   @Inject
   public PlcSubscriber photoTracker;
   @Inject
   public PhotoDetailParam photoDetailParam;
   @Inject
   public SlidePlayViewPager slidePlayViewPager;
   @Inject("DETAIL_FRAGMENT")
   public FragmentPage detailFragment;
   @Inject("DETAIL_ATTACH_LISTENERS")
   public List<DetailAttachListener> attachListeners;
   @Inject
   public PhotoMeta photoMeta;
   @Inject
   public QPhoto photo;
   /**
    * Holds the binder chosen in bindStyleInfo, either the app-install binder or the empty one.
    */
   public PlcActionBinder plcEntryView;
   @Inject
   public PlayerWrapper playerWrapper;
   /**
    * Null until the first onPlcEventTrackUpdate that runs with a styleController present, so the
    * first bind may pass null tracking state.
    */
   public PlcTrackingState trackData;
   @Inject("THANOS_MARQUEE_TOP_ANIMATION_TYPE")
   public ValueHolder<Integer> marqueeAnimationType;
   @Inject("THANOS_MARQUEE_TOP_LABEL_CACHE_POOL")
   public List<MarqueeLabelCache> marqueeLabelCachePool;
   @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
   public Subject<DetailSlideChangeEvent> slideScreenVisibleEvents;
   @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
   public Subject<ScreenVisibilityEvent> screenVisibleEvents;
   @Inject("SLIDE_PLAY_CLOSE_STATE")
   public ValueHolder<Boolean> slidePlayCloseState;
   @Inject("THANOS_PLC_API_RESPONSE_UPDATE")
   public Subject<Boolean> apiResponseUpdateEvents;
   @Inject("PHOTO_DETAIL_ACTIVITY_FINISH_EVENT")
   public Subject<Boolean> activityFinishEvents;
   @Inject("THANOS_PLC_PROCEDURE_OBSERVER")
   public Subject<Boolean> procedureObserver;
   @Inject("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
   public Subject<Boolean> configurationChangedEvents;
   @Inject("DETAIL_PROCESS_EVENT")
   public Subject<DetailProcessEvent> detailProcessEvents;
   @Inject("FRAGMENT_PAUSE_LOG_EVENT")
   public Observable<Boolean> fragmentPauseEvents;
   @Inject("SLIDE_PLAY_DISLIKE")
   public Subject<TouchEventHolder> slidePlayDislikeEvents;
   @Inject("KWAI_SHARE_REQUEST_CONTROLLER")
   public Subject<Boolean> shareRequestEvents;
   @Inject("THANOS_PLC_CURRENT_STATE")
   public PlcCurrentState plcCurrentState2;
   @Inject("THANOS_KUAI_XIANG_PHOTO_HAS_AD")
   public KuaixiangAdMap<String, Boolean> kuaixiangPhotoHasAd;
   @Inject("THANOS_BOTTOM_PATCHAD_SHOWING")
   public ValueHolder<Boolean> bottomPatchAdShowing;
   @Inject("THANOS_QUICK_COMMENT_SHOWING")
   public ValueHolder<Boolean> quickCommentShowing;
   @Inject("PLC_ENTRY_LOG_INTERFACE")
   public ValueHolder<PlcEntryLogInterface> plcEntryLogEvents;
   /**
    * One instance is kept so that onUnbind removes the same object that onBind added to
    * attachListeners.
    */
   public DetailAttachListener detailAttachListener = new PlcEntryPresenterAttachListener(this);
   /**
    * Child group rebuilt by each bindStyleInfo that has mStyleInfo; destroyed only in
    * onPlcEventTrackUpdate.
    */
   public PresenterManager styleFragment;

   /**
    * Reads the action url from the weak style template and falls back to "" when the template or
    * its action info is absent; mStyleInfo itself must be non-null, which bindStyleInfo
    * guarantees.
    */
   public String getActionUrl(PlcEntryStyleInfo styleInfo) {
      PlcEntryStyleInfo.WeakStyleInfo weakStyleInfo = styleInfo.mStyleInfo.mWeakStyleTemplateInfo;
      if (weakStyleInfo != null) {
         PlcEntryStyleInfo.ActionInfo actionInfo = weakStyleInfo.mActionInfo;
         if (actionInfo != null) {
            return actionInfo.mActionUrl;
         }
      }
      return "";
   }

   public void onPlcEventTrackUpdate(PlcInfoEvent event) throws Exception {
      PlcEntryStyleInfo newStyleInfo = event.mPlcEntryStyleInfo;
      PresenterManager presenter;
      if (newStyleInfo != null) {
         // currentStyleInfo is dereferenced whenever the new info carries track data, so photoMeta
         // must already hold style info in that case.
         PlcEntryStyleInfo currentStyleInfo = this.photoMeta.mPlcEntryStyleInfo;
         PlcEntryStyleInfo.EventTrackData newTrackData = newStyleInfo.mEventTrackData;
         if (newTrackData != null) {
            PlcEntryStyleInfo.EventTrackData currentTrackData = currentStyleInfo.mEventTrackData;
            if (currentTrackData != null) {
               PlcEntryStyleInfo.AdEventTrackData newAdTrackData = newTrackData.mAdEventTrackData;
               if (newAdTrackData != null) {
                  PlcEntryStyleInfo.AdEventTrackData currentAdTrackData = currentTrackData.mAdEventTrackData;
                  if (currentAdTrackData != null) {
                     // The new ad track data inherits the traffic source of the current one, but
                     // only when both sides have event track data and ad track data.
                     newAdTrackData.mTrafficSource = currentAdTrackData.mTrafficSource;
                  }
               }
            }
         }

         // The tracker, the meta and the photo all switch to the new info, which is then stamped
         // with the current time for the freshness check in onSlideActive.
         this.photoTracker.onStyleInfo(event.mPlcEntryStyleInfo);
         PhotoMeta meta = this.photoMeta;
         PlcEntryStyleInfo updatedInfo = event.mPlcEntryStyleInfo;
         meta.mPlcEntryStyleInfo = updatedInfo;
         this.photo.setPlcEntryStyleInfo(updatedInfo);
         event.mPlcEntryStyleInfo.mCachedTime = System.currentTimeMillis();
         PlcEntryStyleCache styleCache = PlcEntryStyleCache.getInstance();
         String photoId = this.photo.getPhotoId();
         PlcEntryStyleInfo infoToCache = event.mPlcEntryStyleInfo;
         // cache a copy made through a JSON round trip
         String json = JsonUtils.toJson(infoToCache);
         styleCache.styleMap.put(photoId, JsonUtils.fromJson(json, PlcEntryStyleInfo.class));
      } else {
         // With no new info, the tracker is cleared; the rebind below then gets null with the flag
         // false, so it sends nothing and the containers stay empty.
         this.photoTracker.clear();
      }

      PlcEntryStyleInfo styleInfoToBind = event.mPlcEntryStyleInfo;
      if (this.styleController != null) {
         // The tracking snapshot is taken from the previous style controller before teardown, so
         // the new presenters receive the old style's log params and type.
         PlcTrackingState trackingState = new PlcTrackingState();
         this.trackData = trackingState;
         trackingState.logParams = this.styleController.getLogParams();
         this.trackData.styleType = this.styleController.getStyleType();
      }

      // The old group is destroyed before its containers are emptied, so its presenters stop
      // before their views are removed.
      presenter = this.styleFragment;
      if (presenter != null) {
         presenter.destroy();
         this.styleFragment = null;
      }

      // The container is looked up again on every update, which needs rootView from doBindView.
      this.plcContainer = (ViewGroup)this.rootView.findViewById(2131306517);
      ViewGroup container = this.plcContainer;
      if (container != null) {
         container.removeAllViews();
      }

      container = this.secondaryContainer;
      if (container != null) {
         container.removeAllViews();
      }

      this.bindStyleInfo(styleInfoToBind, false);
   }

   /**
    * Handles a fetched result: a forced-old flag, normal info, or no info.
    */
   public void onPlcInfoChanged(PlcInfoEvent event) {
      if (event.mPlcEntryStyleInfo != null) {
         if (event.mPlcEntryStyleInfo.mForceShowOldKuaixiang) {
            // Forced-old info is not bound; the code asks for the share request and reports the
            // response as not usable.
            this.shareRequestEvents.onNext(true);
            this.apiResponseUpdateEvents.onNext(false);
         } else {
            this.photoTracker.onStyleInfo(event.mPlcEntryStyleInfo);
            // Biz type 4 marks this photo id true in kuaixiangPhotoHasAd; onSlideActive resets it
            // to false before each request.
            if (event.mPlcEntryStyleInfo.mBizType == 4) {
               this.kuaixiangPhotoHasAd.put(this.photo.getPhotoId(), true);
            }

            // styleInfo is non-null here, so bindStyleInfo never emits the share request on this
            // path; the flag only matters for null input.
            this.bindStyleInfo(event.mPlcEntryStyleInfo, true);
            this.apiResponseUpdateEvents.onNext(true);
         }
      } else {
         // No info reports an unusable response, clears the tracker and requests sharing.
         this.apiResponseUpdateEvents.onNext(false);
         this.photoTracker.clear();
         this.shareRequestEvents.onNext(true);
      }
   }

   /**
    * Same signals as the no-info case in onPlcInfoChanged, without clearing the tracker.
    */
   public void onPlcError(Throwable error) {
      this.apiResponseUpdateEvents.onNext(false);
      this.shareRequestEvents.onNext(true);
   }

   /**
    * Only activation does anything; a false value is ignored.
    */
   public void onSlideActive(Boolean active) throws Exception {
      if (active) {
         PhotoMeta meta = this.photoMeta;
         if (meta.mPlcEntryStyleInfo != null) {
            PlcEntryStyleCache styleCache = PlcEntryStyleCache.getInstance();
            String photoId = this.photo.getPhotoId();
            int bizType = this.photoMeta.mPlcEntryStyleInfo.mBizType;
            PlcEntryStyleInfo cachedInfo = styleCache.styleMap.get(photoId);
            // A cached copy whose biz type differs from the meta's is discarded. For example,
            // cache biz type 4 against meta biz type 1 means the meta keeps its info.
            if (cachedInfo != null && cachedInfo.mBizType != bizType) {
               cachedInfo = null;
            }

            // a cached style newer than the last response replaces it
            if (cachedInfo != null && cachedInfo.mCachedTime > this.photoMeta.mPlcResponseTime) {
               // Example: a copy cached at 5000 ms beats a response recorded at 4000 ms; with
               // equal times the meta's info is kept.
               this.photoMeta.mPlcEntryStyleInfo = cachedInfo;
            }
         }

         // When no request is needed, the meta's info is bound directly; if it is null, the true
         // flag makes bindStyleInfo emit the share request.
         if (!PhotoPlcUtils.needsPlcRequest(this.photo)) {
            this.bindStyleInfo(this.photoMeta.mPlcEntryStyleInfo, true);
         } else {
            // The ad flag is reset to false before the request, and onPlcInfoChanged sets it to
            // true again for biz type 4.
            this.kuaixiangPhotoHasAd.put(this.photo.getPhotoId(), false);
            // The result returns through the success and error observers, which hold this
            // presenter.
            FollowStateChecker.request(this.photo, this.detailFragment.asFragment(), new PlcEntryPresenterSuccessObserver(this), new PlcEntryPresenterErrorObserver(this));
         }

      }
   }

   /**
    * With non-null info, it builds and binds the style group when mStyleInfo exists, then always
    * installs the log callback. With null info, it only emits the share request, and only when the
    * flag is true.
    */
   public final void bindStyleInfo(PlcEntryStyleInfo styleInfo, boolean notifyShareRequest) {
      if (styleInfo != null) {
         if (styleInfo.mStyleInfo != null) {
            this.styleFragment = new PresenterManager();
            boolean weakStyleAdded;
            // Weak types 1, 2 and 3 each add one presenter; any other value adds none.
            if (styleInfo.mStyleInfo.mWeakStyleTemplateInfo != null) {
               int weakStyleType = styleInfo.mStyleInfo.mWeakStyleTemplateInfo.mStyleType;
               if (weakStyleType == 1) {
                  this.styleFragment.addPresenter(new WeakStyleOnePresenter());
                  weakStyleAdded = true;
               } else if (weakStyleType == 2) {
                  this.styleFragment.addPresenter(new WeakStyleTwoPresenter());
                  weakStyleAdded = true;
               } else {
                  weakStyleAdded = false;
                  if (weakStyleType == 3) {
                     this.styleFragment.addPresenter(new WeakStyleThreePresenter());
                     weakStyleAdded = true;
                  }
               }

               if (weakStyleAdded) {
                  // The marquee animation type becomes 2 only when a weak presenter was actually
                  // added.
                  this.marqueeAnimationType.set(2);
               }
            }

            if (styleInfo.mStyleInfo.mStrongStyleTemplateInfo != null) {
               // Strong types 1 to 4 each add one presenter, and any other value adds none; a weak
               // and a strong presenter may both be present.
               int strongStyleType = styleInfo.mStyleInfo.mStrongStyleTemplateInfo.mStyleType;
               if (strongStyleType == 1) {
                  this.styleFragment.addPresenter(new StrongStyleOnePresenter());
               } else if (strongStyleType == 2) {
                  this.styleFragment.addPresenter(new StrongStyleTwoPresenter());
               } else if (strongStyleType == 3) {
                  this.styleFragment.addPresenter(new StrongStyleThreePresenter());
               } else if (strongStyleType == 4) {
                  this.styleFragment.addPresenter(new StrongStyleFourPresenter());
               }
            }

            // The track helper is always added last and becomes the styleController read by the
            // next track update.
            StyleTrackHelper trackHelper = new StyleTrackHelper();
            this.styleController = trackHelper;
            this.styleFragment.addPresenter(trackHelper);
            // The group is created on rootView before it is bound, so the views exist when the
            // bind params arrive.
            this.styleFragment.create(this.rootView);
            PlcBindParams bindParams = new PlcBindParams();
            bindParams.screenVisibleEvents = this.screenVisibleEvents;
            bindParams.styleInfo = styleInfo;
            bindParams.activityFinishEvents = this.activityFinishEvents;
            bindParams.detailFragment = this.detailFragment;
            bindParams.configurationChangedEvents = this.configurationChangedEvents;
            bindParams.detailProcessEvents = this.detailProcessEvents;
            bindParams.photo = this.photo;
            bindParams.photoLogger = this.photoLogger;
            bindParams.photoTracker = this.photoTracker;
            bindParams.playerWrapper = this.playerWrapper;
            // May be null if no track update has run yet.
            bindParams.trackData = this.trackData;
            GameCenterPlugin gameCenterPlugin = PluginManager.get(GameCenterPlugin.class);
            String actionUrl = this.getActionUrl(styleInfo);
            String appName = "";
            String packageName;
            // mStyleInfo is known to be non-null here, so the package name, icon url and app name
            // all come from it.
            if (styleInfo.mStyleInfo != null) {
               packageName = styleInfo.mStyleInfo.mPackageName;
            } else {
               packageName = "";
            }

            String appIconUrl;
            if (styleInfo.mStyleInfo != null) {
               appIconUrl = styleInfo.mStyleInfo.mAppIconUrl;
            } else {
               appIconUrl = "";
            }

            if (styleInfo.mStyleInfo != null) {
               appName = styleInfo.mStyleInfo.mAppName;
            }

            PlcDownloadInfo downloadInfo = PlcDownloadInfoFactory.create(actionUrl, packageName, appIconUrl, appName);
            PlcActionBinder binder;
            // The app-install binder is chosen only when the game center plugin is available and
            // the download info has a non-empty download id; otherwise the empty binder is used.
            if (gameCenterPlugin.isAvailable() && !StringUtils2.isEmpty(downloadInfo.mDownloadId)) {
               binder = new PlcAppInstallBinder(downloadInfo);
            } else {
               binder = new PlcEmptyBinder();
            }

            this.plcEntryView = binder;
            bindParams.binder = binder;
            bindParams.slidePlayViewPager = this.slidePlayViewPager;
            bindParams.slidePlayCloseState = this.slidePlayCloseState;
            bindParams.plcCurrentState = this.plcCurrentState2;
            bindParams.slidePlayDislikeEvents = this.slidePlayDislikeEvents;
            bindParams.slideScreenVisibleEvents = this.slideScreenVisibleEvents;
            bindParams.bottomPatchAdShowing = this.bottomPatchAdShowing;
            bindParams.quickCommentShowing = this.quickCommentShowing;
            // All presenters in the group receive the single bind params object.
            this.styleFragment.bind(new Object[]{bindParams});
         }

         // The log callback is set for any non-null info, even when mStyleInfo is null and no
         // group was built.
         this.plcEntryLogEvents.set(new PlcEntryLogCallback(this, styleInfo));
         return;
      }

      if (notifyShareRequest) {
         this.shareRequestEvents.onNext(true);
      }
   }

   /**
    * Does nothing without a root view or when no view has that id.
    */
   public final void collectVisibleView(int viewId) {
      if (this.rootView == null) {
         return;
      }

      if (this.rootView.findViewById(viewId) != null) {
         this.visibleViews.add(this.rootView.findViewById(viewId));
      }
   }

   @Override
   public void doBindView(View view) {
      // Must run before anything that uses rootView: binding, container lookup and view
      // collection.
      ButterKnife.bind(this, view);
      this.rootView = view;
   }

   @Override
   public void onBind() {
      // The event-bus registration is what delivers onPlcRefreshEvent; the procedure subscription
      // goes into disposables, and its errors go to RxJava's default error consumer.
      EventBusHelper.register(this);
      Disposable disposable = this.procedureObserver.subscribe(new PlcRefreshSubscriber(this), Functions.ERROR_CONSUMER);
      this.disposables.add(disposable);
      this.attachListeners.add(this.detailAttachListener);
   }

   @Override
   public void onUnbind() {
      // Reverses the attach-listener and event-bus registrations made in onBind.
      this.attachListeners.remove(this.detailAttachListener);
      EventBusHelper.unregister(this);
   }

   @Override
   public Object getObjectByTag(String tag) {
      // Returns a new injector for the "injector" tag and null for any other tag.
      return tag.equals("injector") ? new PlcInjector() : null;
   }

   @Override
   public Map<Class, Object> getObjectsByTag(String tag) {
      // The map always has the PlcEntryPresenter key, with an injector for "injector" and null
      // otherwise.
      HashMap map = new HashMap();
      if (tag.equals("injector")) {
         map.put(PlcEntryPresenter.class, new PlcInjector());
         return map;
      }

      map.put(PlcEntryPresenter.class, null);
      return map;
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onPlcRefreshEvent(PlcRefreshEvent event) {
      // Events for other photos are ignored, and so are events when the meta has no style info,
      // because the fetch needs its biz type.
      if (StringUtils2.isEqual(event.photoId, this.photo.getPhotoId())) {
         if (this.photoMeta.mPlcEntryStyleInfo == null) {
            return;
         }

         // Fetches the info again by photo id and biz type and passes the mapped result to the
         // refresh subscriber; the disposable is tracked with the presenter's others.
         Disposable disposable = CommonHelper.mapObservable(ExpTagHelper.getInstance().fetchStyleInfo(this.photo.getPhotoId(), this.photoMeta.mPlcEntryStyleInfo.mBizType)).subscribe(new PlcRefreshSubscriber2(this));
         this.disposables.add(disposable);
      }
   }
}

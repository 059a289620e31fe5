/*
 * Runs a photo detail page inside a view pager and logs its play and comment metrics. onCreateView
 * unwraps the "PHOTO" parcel and the biz params, inflates the layout and builds the logger.
 * onActivityCreated then builds the shared caller context, comment context, item binder, adapter,
 * play module and presenters, and binds the presenters with the params and that context. It
 * returns early if the param or photo is missing, which leaves detailContext null for the later
 * callbacks. Lifecycle callbacks push values into the context's subjects and notify its attach
 * listeners, and each page leave swaps in a fresh logger.
 */
package photo.detail.page;

import com.smile.gifmaker.R;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.nonslide.NormalDetailBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.mediaprefetch.ForceStopEvent;
import com.yxcorp.gifshow.widget.viewpager.PhotosViewPager;

import app.prefetch.MediaPrefetchItem;
import app.prefetch.MediaPrefetchSource;
import app.prefetch.MediaPrefetchSources;
import app.post.ActivityStateUtils;
import app.core.main.page.PageListener;
import app.post.listener.PageEventListener;
import app.post.stat.VideoStatEventPackageUtils;
import app.home.permission.ViewInflater;
import photo.detail.page.presenter.DetailListPresenter;
import photo.detail.page.presenter.DetailPagePresenter;
import photo.detail.page.presenter.item.DetailItemAdapter;
import photo.detail.page.presenter.item.DetailItemViewBinder;
import photo.detail.page.presenter.lifecycle.Releasable;
import app.detail.page.hint.CommentHintUtils;
import app.detail.helper.FollowButtonHelper;
import player.DefaultDetailPlayModule;
import player.resume.SharedPlayerHelper;
import app.detail.GlobalPlayParams;
import app.detail.presenter2.DetailRootPresenter;
import app.detail.presenter2.ProfileTransitionPresenter;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.MuteEvent;
import app.detail.touch.MuteEvent.MuteAction;
import app.detail.CommentPageHolder;
import app.detail.comment.context.CommentContextFactory;
import app.detail.volume.VolumeUtils;
import app.slide.event.PlayerStartEvent;
import app.core.main.stat.event.ClientLogEvent;
import app.stat.consume.ClientLogEvent.ClientLogStat;
import app.comment.context.CommentContext;
import player.state.DetailHost;
import app.log.ClientLogger;
import app.feedback.FeedbackReporter;
import framework.ui.FragmentHooks;
import framework.stat.StatService;
import framework.stat.event.StatEvent;
import app.core.utility.singleton.Singleton;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;
import app.util.CommonUtils;
import app.helper.CommonHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public final class PhotoDetailFragment2 extends BaseDetailFragment implements MediaPrefetchSource {
  /**
   * Shared state for the presenters, binder and adapter. It stays null until onActivityCreated
   * finishes its setup, so most callbacks check it first.
   */
  public PhotoDetailCallerContext detailContext;
  public QPhoto photo;
  public PhotosViewPager viewPager;
  public PresenterManager presenterManager;
  /**
   * A new instance replaces this on every page leave, and detailContext.logger and the play module
   * are pointed at the same new instance.
   */
  public PhotoDetailLogger logger;
  /**
   * Subscription to photo post changes, disposed and cleared in onDestroyView.
   */
  private Disposable postChangeDisposable;

  /**
   * Both listeners are built with this fragment and handed to detailContext in onActivityCreated.
   */
  public final PageEventListener pageListener = new FragmentPageEventListener(this);
  public final PageListener stateListener = new FragmentPageListener(this);

  @Override
  public void onPageEnter() {
    // The play module is one of these listeners, because onActivityCreated adds it to
    // attachListeners.
    for (DetailAttachListener listener: detailContext.attachListeners) {
      listener.onEnter();
    }
    logger.startLog().logEnterTime().buildPhotoConsumePage(getContext());
  }

  @Override
  public void onPageLeave() {
    // Comment stay time is closed only when a log session was started.
    if (logger.hasStartLog()) {
      logger.exitStayForComments();
    }
    for (DetailAttachListener listener : detailContext.attachListeners) {
      listener.onLeave();
    }
    // The URL package must be filled in before logUrlPackage reads it through the play module.
    logger.fulfillUrlPackage();
    logUrlPackage();

    // Play and comment durations are read from the current logger here, before it is replaced
    // below.
    Singleton.get(StatService.class)
        .report((StatEvent) new PlayerStartEvent(photo.getEntity(), logger.getActualPlayDuration(), logger.getCommentStayDuration()));

    // Each event gets its own stat object that holds only the one duration it reports.
    ClientLogStat stat1 = new ClientLogStat();
    stat1.playDuration = logger.getActualPlayDuration();
    EventBus.getDefault().post(new ClientLogEvent(7, photo.mEntity, stat1));

    ClientLogStat stat2 = new ClientLogStat();
    stat2.commentStayDuration = logger.getCommentStayDuration();
    EventBus.getDefault().post(new ClientLogEvent(5, photo.mEntity, stat2));

    // The context and the play module must share the new logger, or later play metrics would go to
    // the discarded one.
    detailContext.logger = logger = new PhotoDetailLogger();
    detailContext.playModule.setLogger(logger);

    // Reapplies the refer URL, base feed and detail params to the new logger so the next visit
    // starts from the same page data.
    prepareUrlPackage();
  }
  @Override
  public PhotoDetailLogger createLogger() {
    return logger;
  }

  @Override
  public boolean canDispatch() {
    // photo is set in onCreateView and detailContext in onActivityCreated, so dispatch is allowed
    // only after both have run and while the fragment still has an activity.
    return photo!=null && detailContext!=null && getActivity()!=null;
  }

  @Override
  public void onViewDestroyed() {
    // Presenters are destroyed first, then the adapter is released through the Releasable cast.
    PresenterManager presenterManager = this.presenterManager;
    if (presenterManager != null) {
      presenterManager.destroy();
    }
    if (detailContext != null) {
      ((Releasable) detailContext.itemAdapter).release();
    }
  }


  /**
   * Needs logger and photoParam to be set. A null photo only makes the base feed null.
   */
  public final void prepareUrlPackage() {
    logger.setReferUrlPackage(ClientLogger.getReferUrlPackage())
        .setBaseFeed(photo != null? photo.mEntity:null)
        .setDetailParam(photoParam.getSlidePlan(),photoParam.getBaseFeed(), photoParam.mSource)
        .buildUrlPackage(this);
    logger.setCurrentPlaySoundVolume(getActivity());
  }

  public final void logUrlPackage() {
    // Skips logging when there is no photo, no started log, or an enter time of zero or less.
    if (photo==null || !logger.hasStartLog() || logger.getEnterTime()<=0) {
      return;
    }
    // The earphone flag is copied into the logger before the play module logs the play.
    logger.setHasUsedEarphone(detailContext.hasUsedEarphone);

    detailContext.playModule.logPlay(getUrl(), ClientLogger.getPageUrlPackage(this));
  }

  /**
   * The emitted photo is not used here; the pager is just reset to item 0, or nothing happens if
   * there is no pager.
   */
  public void selectFirstPage(QPhoto qPhoto) throws Exception {
    if (viewPager != null) {
      viewPager.setCurrentItem(0);
    }
  }

  @Override
  @Nullable
  public Observable<ForceStopEvent> getForceStopObservable() {
    // Returns no force-stop stream.
    return null;
  }

  @Override
  public void dispatchStop() {
    for (DetailAttachListener listener: detailContext.attachListeners) {
      listener.onStop();
    }
  }

  @Override
  public ClientContent.ContentPackage getContentPackage() {
    return logger.buildContentPackage();
  }

  @Override
  public ClientContent.ContentPackage getContentPackageOnLeave() {
    return logger.buildContentPackage();
  }

  @Override
  @Nullable
  public Observable<List<MediaPrefetchItem>> getSlideEventObservable() {
    return null;
  }

  @Override
  public void dispatchVisible() {
    for (DetailAttachListener listener: detailContext.attachListeners) {
      listener.onVisible();
    }
  }

  @Override
  @Nullable
  public ClientEvent.ExpTagTrans getExpTagTrans() {
    return logger.buildExpTagTrans();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // An early return here leaves detailContext null, so the null-guarded callbacks below do
    // nothing.
    if (photoParam ==null) {
      return;
    }
    if (photoParam.mPhoto == null) {
      return;
    }
    // The container view is shared by the item binder and the adapter.
    View view = rootView.findViewById(R.id.container);
    detailContext = new PhotoDetailCallerContext(photo);
    // This assigns the same list object, so adding the play module below also adds it to
    // childListeners.
    detailContext.attachListeners = childListeners;
    detailContext.fragment = this;
    detailContext.commentPageHolder = new CommentPageHolder();
    // The comment context is built from the photo, its comment and pre-info params and a log
    // param. It is initialised before its config gets the helper and listener currently held by
    // detailContext.
    CommentContext commentContext = CommentContextFactory.create(photo,
        FollowButtonHelper.createCommentParam(photo, photoParam.getDetailCommonParam().getComment(),
        photoParam.getDetailCommonParam().getPreInfo(), bizParam), FollowButtonHelper.createLogParam(photo));
    commentContext.init();
    commentContext.config.commentHelper = detailContext.commentHelper;
    commentContext.config.commentListener = detailContext.commentListener;
    detailContext.commentPageHolder.setCommentContext(commentContext);
    if (bizParam.mEnableRecommendV2) {
      detailContext.recommendHelper = CommentHintUtils.create(getActivity(), photo);
    }
    detailContext.itemViewBinder = new DetailItemViewBinder(view, detailContext, photoParam, bizParam);
    detailContext.viewPager = viewPager;
    detailContext.logger = logger;
    // Starting multi-window state; onMultiWindowModeChanged keeps it updated afterwards.
    detailContext.inMultiWindowMode = ActivityStateUtils.isInMultiWindowMode(getActivity());

    // Assumes the host is a PhotoDetailActivity. The same activity context is cast below to
    // GlobalPlayParams for the play flags and to DetailHost for the profile transition.
    detailContext.activityContext = ((PhotoDetailActivity) getContext()).activityContext;
    // Needs the logger from onCreateView and runs before the play module is given that logger.
    prepareUrlPackage();
    detailContext.pageEventListener = pageListener;
    detailContext.pageStateListener = stateListener;
    DefaultDetailPlayModule playModule = new DefaultDetailPlayModule(this, photoParam.mPhoto,
      photoParam.getDetailPlayConfig(),
      photoParam.getSlidePlan());

    playModule.config.flags = ((GlobalPlayParams) detailContext.activityContext).playFlags;
    playModule.setLogger(logger);
    // Registering the play module as an attach listener lets it receive the enter, leave, visible
    // and stop dispatches.
    detailContext.attachListeners.add(playModule);
    detailContext.playModule = playModule;

    // A profile transition helper is created only when the to-profile plan is smooth.
    if (bizParam.mToProfilePlan.isSmooth()) {
      detailContext.profileTransitionHelper = ProfileTransitionPresenter.Factory.create(((DetailHost) getContext()), this);
    }
    detailContext.itemAdapter = new DetailItemAdapter(view, photoParam, bizParam, detailContext);
    presenterManager = new PresenterManager();
    presenterManager.add(new DetailRootPresenter());
    // The list presenter gets the same adapter object stored in detailContext.
    presenterManager.add(new DetailListPresenter(getChildFragmentManager(), (RecyclerView.g) detailContext.itemAdapter));
    presenterManager.add(new DetailPagePresenter(this, photoParam, bizParam));
    // Presenters are created on the fragment view before being bound with the params, context and
    // activity.
    presenterManager.create(((Fragment)this).getView());
    // 以 BIND 动作绑定 presenter，参数即调用方上下文
    presenterManager.bind(new Object[]{photoParam, bizParam, detailContext, getActivity()});

    if (detailContext.activityContext!=null) {
      // The video stat reporter is attached only when an activity context exists.
      detailContext.logger.setVideoStatEventReporter(detailContext.activityContext.videoStatEventReporter);
    }

    // Any live playback is asked to stop before this page shows, and the entity then syncs with
    // the fragment lifecycle.
    EventBus.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());
    ((LiveStreamSyncable)photo.mEntity).startSyncWithFragment(lifecycle());

    // The show dispatch comes last, after the context, play module and presenters are all in
    // place.
    dispatchShow();

    if (photo != null) {
      // 作品变化时回到第一页
      postChangeDisposable = photo.observePostChange()
        .subscribe(this::selectFirstPage, throwable -> { });
    }
  }


  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Orientation is forwarded only while the page is shown, as true for landscape and false
    // otherwise.
    if (detailContext == null || !isShown) {
      return;
    }
    detailContext.landscapeSubject.onNext(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    FragmentHooks.onFragmentCreate(this);
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);
    // The check avoids a double registration when the view is created again for the same fragment.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    photoParam = (PhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));
    bizParam = NormalDetailBizParam.getBizParamFromBundle(getArguments());

    rootView = ViewInflater.inflate(inflater, R.layout.fragment_new_home_banner_vp, container, false);
    // When the param or photo is missing the activity is finished, but a wrapped view is still
    // returned; photo and logger then stay null.
    if (photoParam ==null) {
      getActivity().finish();
      return FragmentHooks.wrapContentView(rootView, this);
    }
    if (photoParam.mPhoto == null) {
      getActivity().finish();
      return FragmentHooks.wrapContentView(rootView, this);
    }
    viewPager = rootView.findViewById(R.id.new_home_banner_view_pager);
    photo = photoParam.mPhoto;
    photo.startSyncWithFragment(lifecycle());
    // The photo's position comes from the log index in the params.
    photo.setPosition(photoParam.mPhotoIndexByLog);

    logger = PhotoDetailLogger.buildFromParams(photoParam);
    logger.logEnterTime();

    return FragmentHooks.wrapContentView(rootView, this);
  }

  @Override
  public void onDestroyView() {
    // Listeners hear the hide dispatch before the base class tears the view down.
    dispatchHide();
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    if (postChangeDisposable != null) {
      postChangeDisposable.dispose();
      // Clearing the field makes a repeated destroy skip disposal.
      postChangeDisposable = null;
    }
    // This logs before detailContext.clear, because it still reads the context and its play
    // module.
    logUrlPackage();

    if (detailContext != null) {
      detailContext.clear();
    }

    if (detailContext != null && detailContext.activityContext != null
        && detailContext.activityContext.dataFlowManager != null) {
      detailContext.activityContext.dataFlowManager.shutdown();
    }

    if (photo != null) {
      CommonHelper.cleanUp(photo);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MuteEvent event) {
    if (event == null || detailContext == null || detailContext.playModule == null) {
      return;
    }
    if (event.action == MuteAction.MUTE) {
      ((KwaiMediaPlayer)detailContext.playModule.getPlayer()).setVolume(0, 0);
    } else if (event.action == MuteAction.UN_MUTE){
      float volume = VolumeUtils.getPhotoVolume(photo);
      ((KwaiMediaPlayer)detailContext.playModule.getPlayer()).setVolume(volume, volume);
    }
  }

  @Override
  public void onMultiWindowModeChanged(boolean inMultiWindow) {
    super.onMultiWindowModeChanged(inMultiWindow);
    if (detailContext == null || !isShown) {
      return;
    }
    detailContext.inMultiWindowMode = inMultiWindow;
    detailContext.multiWindowSubject.onNext(inMultiWindow);
  }

  @Override
  public void onPause() {
    if (detailContext != null) {
      if (isShown) {
        // A pause is posted unless play continues on exit and the activity is finishing. For
        // example, a plain background with continue-play on still pauses, because the activity is
        // not finishing.
        if (!photoParam.getDetailPlayConfig().isContinuePlayWhileExit() || !getActivity().isFinishing()) {
          EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Type.PAUSE, 5));
        }
      }
      Activity activity = getActivity();
      if (activity != null && activity.isFinishing()) {
        // Pending feedback is reported once when the activity finishes, then cleared so it is not
        // sent again.
        if (!CommonUtils.isEmpty(detailContext.pendingReportItems)) {
          FeedbackReporter.report(photo, detailContext.pendingReportItems, activity);
          detailContext.pendingReportItems.clear();
        }
      }
    }
    super.onPause();
    // Background time starts counting and comment stay closes only for a started log; onResume
    // ends the background period.
    if (logger != null && logger.hasStartLog()) {
      logger.enterBackground();
      logger.exitStayForComments();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (detailContext != null) {
      // Both resume subjects emit true even when the page is not shown; the resume play event
      // below needs it to be shown.
      detailContext.resumedSubject.onNext(true);
      detailContext.pageResumedSubject.onNext(true);
    }
    if (logger != null && logger.hasStartLog()) {
      logger.exitBackground();
    }
    if (!isShown) {
      return;
    }
    if (detailContext != null) {
      EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Type.RESUME, 5));
    }
  }

  @Override
  public void onExit() {
    if (logger != null) {
      logger.fulfillUrlPackage();
    }
    if (detailContext != null) {
      detailContext.exitSubject.onNext(true);
    }
    // Player sharing happens only when the play config allows it and the helper accepts this photo
    // and logger.
    if (photoParam != null && photoParam.getDetailPlayConfig().isSharePlayer() && SharedPlayerHelper.canSharePlayer(photo, logger)) {
      SharedPlayerHelper.sharePlayer(photo, true, detailContext.playModule.getPlayer(), logger);
      // The result intent carries the serialized video stat event, the page's background duration
      // and the first frame time back to the caller.
      Intent result = CommonHelper.createIntent("KEY_VIDEO_STATE_EVENT_ID", VideoStatEventPackageUtils.serialize(logger.getVideoStatEvent(ClientLogger.getPageUrlPackage(this))));
      result.putExtra("KEY_DETAIL_PAGE_PAUSE", logger.getCurrentPageBackgroundDuration());
      result.putExtra("KEY_DETAIL_FIRST_FRAME_TIME", logger.mFirstFrameTime);
      getActivity().setResult(Activity.RESULT_OK, result);
    }
  }

  @Override
  @Nullable
  public Observable<List<MediaPrefetchSource>> getDetailObservable() {
    // This fragment is offered as the only prefetch source.
    return MediaPrefetchSources.just(this);
  }

  @Override
  public int getCurrentIndex() {
    // Reports 0 before the context exists.
    return detailContext !=null ? detailContext.currentIndex : 0;
  }

}

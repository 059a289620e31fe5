/*
 * Hosts the detail page for one photo or video, wiring arguments, logging, player control and the
 * comment list together across the fragment lifecycle. onCreateView unpacks the "PHOTO" parcel and
 * the three biz params from the arguments and builds the first logger. onActivityCreated then
 * builds a PhotoDetailPresenter, a CommentManager, a DetailPlayerController and a
 * PresenterManager, binds them and starts loading comments, so it must run after onCreateView.
 * Page callbacks fan out to presenter.attachListeners and drive the logger, and onHide swaps in a
 * new logger. Scroll offsets of full-screen pages live in a static map keyed by photo id, saved on
 * view destruction and restored after a DetailListReadyEvent.
 */
package app.detail.photo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.ad.webview.AdRecycleWebFragment;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.nonslide.AdDetailBizParam;
import com.yxcorp.gifshow.detail.slideplay.nasa.NasaBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.photoad.PhotoCommercialUtil;
import com.yxcorp.gifshow.util.DateUtils;

import app.comment.list.CommentManager;
import app.core.main.detail.fragment.BaseDetailFragment;
import app.detail.attach.DetailAttachListener;
import app.detail.clarity.ClarityUtils;
import app.detail.page.PhotoDetailAdapter;
import app.detail.page.presenter.DetailParamPresenter;
import app.detail.page.presenter.comment.DetailChildFragmentPresenter;
import app.detail.page.presenter.state.DetailStateFactory;
import app.detail.player.DetailPlayerController;
import player.resume.SharedPlayerHelper;
import app.detail.state.DetailViewState;
import app.detail.touch.DetailListReadyEvent;
import app.detail.touch.MuteEvent;
import app.feed.exposure.HomeUiModeManager;
import app.home.permission.ViewInflater;
import app.helper.CommonHelper;
import app.log.ClientLogger;
import app.log.LogSupplier;
import com.yxcorp.gifshow.webview.api.WebViewFragment;
import j.a.a.paging.PagedListLoader;
import app.ad.log.ExpTagHelper;
import app.core.main.stat.event.ClientLogEvent;
import app.slide.event.PlayerStartEvent;
import app.detail.DetailPageState;
import app.core.main.page.PageListener;
import app.util.proto.StatEventEncoder;
import framework.log.stat.StatEventPublisher;
import mvps.presenter.PresenterManager;
import app.utility.ScreenUtils;
import app.singleton.SingletonRegistry;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 视频详情页容器。
 */
public class PhotoDetailFragment2 extends BaseDetailFragment {
    /**
     * Static, so it is shared by every instance and outlives view destruction; each value is
     * presenter.scrollOffset written in onDestroyView for full-screen pages and read back by
     * restoreScrollPosition.
     */
    public static Map<String, Integer> scrollPositions = new HashMap<>();

    /**
     * Looked up from rootView only when rootView is first inflated; recyclerView is later replaced
     * by presenter.recyclerView once DetailListReadyEvent arrives.
     */
    public View contentView;
    public RecyclerView recyclerView;
    /**
     * Created in onActivityCreated, shared with the presenter as commentPageList and returned by
     * getCommentView.
     */
    public CommentManager commentPresenter;
    /**
     * After onCreateView none of the three biz params is null, because a default instance replaces
     * any missing one; all three are passed to pageLoader.bind.
     */
    public AdDetailBizParam adParam;
    public ThanosDetailBizParam thanosParam;
    public NasaBizParam nasaParam;

    /**
     * Replaced on each onHide; presenter.logger and the player controller's logger are switched to
     * the same new instance at the same time.
     */
    public PhotoDetailLogger photoLogger;
    public PhotoDetailParam photoParam;
    public QPhoto photo;

    /**
     * Null until onActivityCreated; callbacks that loop over presenter.attachListeners assume it
     * is already set.
     */
    public PhotoDetailPresenter presenter;
    /**
     * Built once in onActivityCreated even if that method runs again, and destroyed through
     * releaseLoader.
     */
    public PresenterManager pageLoader;
    public final PageListener listener = new PhotoDetailPageListener(this);

    /**
     * Set only for recycle-web ads when PhotoCommercialUtil allows showing them; handed to the
     * presenter in onActivityCreated.
     */
    public WebViewFragment adWebFragment;

    //======================================== base fragment methods =================================

    @Override
    public void onPageStart() {
        ((PhotoDetailActivity) getActivity()).updateDetailParam(photoParam);

        // The host activity receives photoParam before any listener runs; the host must be a
        // PhotoDetailActivity or the cast fails.
        for (DetailAttachListener listener : presenter.attachListeners)
            listener.onPageStart();
    }

    @Override
    public void onPageHide() {
        for (DetailAttachListener listener : presenter.attachListeners) {
            listener.onPageHide();
        }
    }

    /**
     * Listeners run first, then the photo is bound because the page is selected, then a log
     * session starts with a fresh enter time.
     */
    @Override
    public void onShow() {
        for (DetailAttachListener listener : presenter.attachListeners)
            listener.onShow();

        updateBindStatus();
        photoLogger.startLog().logEnterTime();
    }

    /**
     * Everything here reads the current logger before the swap at the end: comment stay is closed,
     * URL package filled and stay time reported, then play and comment durations from that same
     * logger are published.
     */
    @Override
    public void onHide() {
        if (photoLogger.hasStartLog()) {
            photoLogger.exitStayForComments();
        }
        for (DetailAttachListener listener : presenter.attachListeners) {
            listener.onHide();
        }

        photoLogger.fulfillUrlPackage();
        logStayTime();

        // Play duration is sent both to StatEventPublisher and as ClientLogEvent type 7; comment
        // stay duration follows as type 5.
        SingletonRegistry.get(StatEventPublisher.class).publish(new PlayerStartEvent(photo.getEntity(), photoLogger.getActualPlayDuration(), photoLogger.getCommentStayDuration()));
        ClientLogEvent.ClientLogStat stat = new ClientLogEvent.ClientLogStat();
        stat.playDuration = photoLogger.getActualPlayDuration();
        EventBus.getDefault().post(new ClientLogEvent(7, photo.mEntity, stat));

        ClientLogEvent.ClientLogStat stat2 = new ClientLogEvent.ClientLogStat();
        stat2.commentStayDuration = photoLogger.getCommentStayDuration();
        EventBus.getDefault().post(new ClientLogEvent(5, photo.mEntity, stat2));

        // 离开后换一个新的 logger，供下次展示使用
        PhotoDetailLogger detailLogger = new PhotoDetailLogger();
        // All three references change together so the presenter, the player controller and the
        // fragment keep logging into the same instance.
        presenter.logger = detailLogger;
        presenter.playerHolder.setLogger(detailLogger);
        photoLogger = detailLogger;

       ((LogSupplier) photoLogger).setReferUrlPackage(ClientLogger.getCurrentUrlPackage())
                .setBaseFeed(photo == null ? null : photo.mEntity)
                .setDetailParam(photoParam.getSlidePlan(), photoParam.getBaseFeed(), photoParam.mSource)
                .buildUrlPackage(this);
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public LogSupplier getPhotoLogger() {
        return photoLogger;
    }

    @Override
    @Nullable
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        // Built from whatever logger is current, so after onHide it reflects the new, empty
        // session.
        return photoLogger.buildExpTagTrans();
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return photoLogger.buildContentPackage();
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        // Returns the same package as getContentPackage; leaving the page adds nothing extra.
        return photoLogger.buildContentPackage();
    }

    @Override
    public int getPage() {
        // The bizType check runs first: bizType 4 inside the home activity gives 32066, any other
        // page in the home activity gives 30168 when logged in or 30169 otherwise, and every other
        // host gives 7.
        if (photoParam.getBizType() == 4 && HomeUiModeManager.get().isHomeActivity(getActivity())) {
            return 32066;
        } else if (HomeUiModeManager.get().isHomeActivity(getActivity())) {
            return QCurrentUser.ME.isLogined() ? 30168 : 30169;
        }
        return 7;
    }

    @Override
    public String getPageParams() {
        // show_index is the logged position plus one, so mPhotoIndexByLog 0 set in onCreateView
        // yields show_index=1.
        StringBuilder params = new StringBuilder(String.format("created=%s&liked=%s&followed=%s&num_like=%s&num_comment=%s&" +
                        "num_play=%s&show_index=%s&exp_tag=%s&photo_id=%s&is_full_screen=%s&profile_feed_on=%s&is_child_lock=%s&share_identify=%s",
                DateUtils.formatTime(photo.created()), photo.isLiked(), photo.getUser().isFollowingOrFollowRequesting(), photo.numberOfLike(), photo.numberOfComments(),
                photo.numberOfReview(), photo.getPosition() + 1, photo.getExpTag(), photo.getPhotoId(),
                isFullScreen(), profileFeedOn, ExpTagHelper.isChildLockEnabled(), photo.isShareToFollow()));
        // Each extra entry is appended as "&key=value" in the map's own iteration order, for
        // example {from=feed} adds "&from=feed"; a null or empty map adds nothing.
        if (photoParam.getDetailLogParam().getPageUrlParamMap() != null && !photoParam.getDetailLogParam().getPageUrlParamMap().isEmpty()) {
            for (String key : photoParam.getDetailLogParam().getPageUrlParamMap().keySet()) {
                CommonHelper.appendAll(params, "&", key, "=");
                params.append(photoParam.getDetailLogParam().getPageUrlParamMap().get(key));
            }
        }
        return params.toString();
    }

    @Override
    public PagedListLoader getCommentView() {
        return commentPresenter;
    }

    /**
     * Returns the on-screen Y of the item just after getLastVisibleIndex, or the screen height
     * when that item is not yet laid out; 0 when there is no list, the manager is not linear, or
     * the child is missing.
     */
    public float getTopOffset() {
        if (recyclerView == null) return 0;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int top;
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            if (linearManager.findLastVisibleItemPosition() > getLastVisibleIndex()) {
                // getChildAt indexes only attached children, so the adapter position is shifted by
                // the first visible one: last index 10 with first visible 8 gives child 3.
                View childAt = recyclerView.getChildAt(getLastVisibleIndex() + 1 - linearManager.findFirstVisibleItemPosition());
                if (null == childAt) {
                    return 0;
                }
                int[] localtion = new int[2];
                childAt.getLocationOnScreen(localtion);
                top = localtion[1];
            } else {
                top = ScreenUtils.getScreenHeight(getActivity());
            }
            return top;
        }
        return 0;
    }

    /**
     * Called from onCreateView and onShow so the photo stays bound only while this page is
     * selected.
     */
    public void updateBindStatus() {
        if (isPageSelected()) {
            CommonHelper.bindPhoto(photo);
        } else {
            CommonHelper.unbindPhoto(photo);
        }
    }

    public final int getLastVisibleIndex() {
        if (presenter.adapter == null) return 0;
        // 全屏时列表末尾多出 2 个 item
        int commentFootCount = isFullScreen() ? 2 : 0;
        // With 12 items in full screen this gives 12 - 2 - 1 = 9; a full-screen list of 1 item
        // gives -2, clamped to 0.
        int lastPos = presenter.adapter.getItemCount() - commentFootCount - 1;
        lastPos = lastPos < 0 ? 0 : lastPos;
        return lastPos;
    }

    public boolean isAtBottom() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Compares against the full item count, footer items included, unlike getLastVisibleIndex.
        if (layoutManager instanceof LinearLayoutManager) {
            // Returns true once g() reaches the last adapter item. Layout managers other than
            // LinearLayoutManager always give false.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= presenter.adapter.getItemCount() - 1;
        }
        return false;
    }

    public void restoreScrollPosition() {
        // scrollBy moves relative to the current position, so the saved offset is applied from
        // wherever the list stands; the only caller first checks that an entry exists for this
        // photo.
        presenter.recyclerView.scrollBy(0, scrollPositions.get(photo.getPhotoId()).intValue());
    }

    @Override
    public boolean isDataReady() {
        // photo comes from onCreateView and presenter from onActivityCreated, so this stays false
        // until both have run and the fragment is attached.
        return photo != null
                && presenter != null
                && getActivity() != null;
    }

    @Override
    public void releaseLoader() {
        if (pageLoader != null) {
            pageLoader.destroy();
        }
    }

    //======================================== 逻辑入口 =================================

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Presenter fields are filled before the adapter is built from the presenter, and the
        // controller and presenter manager come after the adapter they use.
        super.onActivityCreated(savedInstanceState);

        presenter = new PhotoDetailPresenter();
        presenter.fragment = this;
        presenter.childFragment = new DetailCommentsFragment();
        presenter.contentView = contentView;
        presenter.adWebFragment = adWebFragment;
        getContext();

        commentPresenter = new CommentManager(photo, photoParam.getDetailCommonParam().getComment());
        presenter.commentPageList = commentPresenter;
        presenter.logger = photoLogger;
       ((LogSupplier) photoLogger).setReferUrlPackage(ClientLogger.getCurrentUrlPackage())
                .setBaseFeed(photo == null ? null : photo.mEntity)
                .setDetailParam(photoParam.getSlidePlan(), photoParam.getBaseFeed(), photoParam.mSource);
        photoLogger.buildUrlPackage(this);

        presenter.pageState = new DetailPageState();
        presenter.viewState = new DetailViewState();
        // Both flags take the same isFullScreen value.
        presenter.fullScreen = isFullScreen();
        presenter.fullScreenMode = isFullScreen();
        presenter.pageSelected = isPageSelected();
        presenter.activityContext = ((PhotoDetailActivity) getContext()).activityContext;
        presenter.activitySharedState = ((PhotoDetailActivity) getContext()).getSharedState();
        presenter.pageListener = listener;
        // Only in full-screen mode is the fragment's list handed to the presenter here.
        if (isFullScreen()) {
            presenter.recyclerView = recyclerView;
        }

        presenter.adapter = new PhotoDetailAdapter(photoParam, presenter, rootView);

        // The controller serves both as an attach listener, so page callbacks reach it, and as
        // playerHolder, used for mute, sharing and leave reports.
        DetailPlayerController controller = new DetailPlayerController(this, photoParam.mPhoto, photoParam.getDetailPlayConfig(), photoParam.getSlidePlan());
        controller.setLogger(photoLogger);
        presenter.attachListeners.add(controller);
        presenter.playerHolder = controller;
        presenter.detailState = DetailStateFactory.create((PhotoDetailActivity) getContext(), this);

        // Non-full-screen pages add the param and child-fragment presenters; create needs the view
        // that onCreateView returned.
        if (pageLoader == null) {
            pageLoader = new PresenterManager();
            if (!isFullScreen()) {
                pageLoader.add(new DetailParamPresenter(photoParam, this));
                pageLoader.add(new DetailChildFragmentPresenter(getChildFragmentManager(), presenter.adapter));
            }
            pageLoader.create(getView());
        }

        // 设置绑定参数后切换到 BIND 状态
        // The bind objects must be in place before the state change, which binds with them.
        pageLoader.bind(new Object[]{photoParam, adParam, thanosParam, nasaParam, presenter, getActivity()});
        // activityContext can be null, in which case the logger gets no video stat reporter.
        if (presenter.activityContext != null) {
            presenter.logger.setVideoStatEventReporter(presenter.activityContext.videoStatEventReporter);
        }
        commentPresenter.load();
        // Each time the page is built, any live playback is asked to stop.
        EventBus.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());
        afterActivityCreated();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment instance can outlive its view, and EventBus throws when one subscriber is
        // registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // rootView is reused when the view is recreated, so the list and content views are looked
        // up only on first inflation.
        if (rootView == null) {
            rootView = ViewInflater.inflate(inflater, 2131492987, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(2131298248);
            contentView = rootView.findViewById(2131298521);
        }

        photoParam = (PhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));

        adParam = AdDetailBizParam.getBizParamFromBundle(getArguments());
        if (adParam == null) {
            adParam = new AdDetailBizParam();
        }
        thanosParam = ThanosDetailBizParam.getBizParamFromBundle(getArguments());
        if (thanosParam == null) {
            thanosParam = new ThanosDetailBizParam();
        }
        nasaParam = NasaBizParam.getBizParamFromBundle(getArguments());
        if (nasaParam == null) {
            nasaParam = new NasaBizParam();
        }

        // The logger is built before the null check below, so it exists even when the page is
        // about to close.
        photoLogger = PhotoDetailLogger.buildFromParams(photoParam);
        photoLogger.logEnterTime();
        if (photoParam != null && photoParam.mPhoto != null) {
            // The position is set before photo is assigned, so getPageParams later reports the
            // logged index.
            photoParam.mPhoto.setPosition(photoParam.mPhotoIndexByLog);
            photo = photoParam.mPhoto;
            photo.startSyncWithFragment(lifecycle());
            updateBindStatus();

            if (PhotoCommercialUtil.isRecycleWebAd(photo.getAdvertisement())
                    && PhotoCommercialUtil.canShowRecycleWeb(getActivity())) {
                adWebFragment = AdRecycleWebFragment.newInstance(photo.mEntity);
            }
        }

        // Without a photo the host activity is finished, but a view is still returned as the
        // framework expects.
        if (photoParam == null || photoParam.mPhoto == null) {
            ((Activity) getActivity()).finish();
            return rootView;
        }
        View photoView = rootView.findViewById(2131309056);
        if (photoView != null) {
            photoView.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Stay time is reported while presenter and logger still exist, and the scroll offset is saved
     * for full-screen pages only.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        logStayTime();
        if (photo != null && presenter != null && isFullScreen()) {
            scrollPositions.put(photo.getPhotoId(), presenter.scrollOffset);
        }
        if (presenter != null) {
            presenter.release();
            Fragment f = presenter.childFragment;
            if (f != null && f.isAdded()) {
                // commitAllowingStateLoss lets the child comment fragment be removed even after
                // instance state has been saved.
                FragmentTransaction fragmentTransaction = ((FragmentManagerImpl) getChildFragmentManager()).beginTransaction();
                fragmentTransaction.remove(presenter.childFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
        if (photo != null) {
            CommonHelper.unbindPhoto(photo);
            if (presenter != null && presenter.adapter != null) {
                // Reports the adapter's item count and viewedCount for this photo, once the photo
                // is unbound.
                PhotoDetailLogger.reportAtlas(2, presenter.adapter.getItemCount(), presenter.adapter.viewedCount);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DetailListReadyEvent event) {
        // The event carries a fragment hash code, and every other detail fragment on the bus
        // ignores it.
        if (event.fragmentHashCode != hashCode()) {
            return;
        }
        recyclerView = presenter.recyclerView;
        recyclerView.setClipChildren(false);

        // 恢复之前保存的滚动位置
        if (presenter.childFragment.isAdded()
                && scrollPositions.get(photo.getPhotoId()) != null) {
            // Posting to the list defers the restore until after the current layout pass, when
            // scrolling has an effect.
            presenter.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    restoreScrollPosition();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent event) {
        if (event == null)
            return;
        if (presenter == null || presenter.playerHolder == null)
            return;
        // MUTE sets volume to zero; UN_MUTE restores the per-photo volume from ClarityUtils; any
        // other action is ignored.
        if (event.action == MuteEvent.MuteAction.MUTE) {
            presenter.playerHolder.getPlayer().setVolume(0, 0);
        } else if (event.action == MuteEvent.MuteAction.UN_MUTE) {
            float vol = ClarityUtils.getVolume(photo);
            presenter.playerHolder.getPlayer().setVolume(vol, vol);
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            // PAUSE is posted unless both continue-play-on-exit is set and the activity is
            // finishing, so a finishing page with that setting keeps playing.
            if (!photoParam.getDetailPlayConfig().isContinuePlayWhileExit() || !getActivity().isFinishing()) {
                EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.PAUSE, 5));
            }
            Activity realContext = getActivity();
            if (realContext != null && realContext.isFinishing()) {
                presenter.onActivityFinishing(photo, realContext);
            }
        }
        super.onPause();
        // Background time is counted only for a started log session, and comment stay is closed
        // with it; onResume ends the background span.
        if (photoLogger.hasStartLog()) {
            photoLogger.enterBackground();
            photoLogger.exitStayForComments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (photoLogger.hasStartLog()) {
            photoLogger.exitBackground();
        }
        // Playback resumes only for the selected page, so pages kept in memory but off screen stay
        // paused.
        if (selected) {
            EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.RESUME, 5));
        }
    }

    @Override
    public void onShare() {
        if (photoLogger != null) {
            photoLogger.fulfillUrlPackage();
        }
        if (presenter != null) {
            presenter.shareSubject.onNext(true);
        }

        // The player is handed over only when the config and SharedPlayerHelper both allow it; the
        // result intent then carries the encoded video stat event, background duration and first
        // frame time.
        if (photoParam != null && photoParam.getDetailPlayConfig().isSharePlayer() && SharedPlayerHelper.canSharePlayer(photo, photoLogger)) {
            SharedPlayerHelper.sharePlayer(photo, true, presenter.playerHolder.getPlayer(), photoLogger);
            Intent intent = CommonHelper.createIntent("KEY_VIDEO_STATE_EVENT_ID", StatEventEncoder.encode(photoLogger.getVideoStatEvent(ClientLogger.buildUrlPackage(this))));
            intent.putExtra("KEY_DETAIL_PAGE_PAUSE", photoLogger.getCurrentPageBackgroundDuration());
            intent.putExtra("KEY_DETAIL_FIRST_FRAME_TIME", photoLogger.mFirstFrameTime);
            ((Activity) getActivity()).setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Called from onHide and onDestroyView; a leave report goes out only when a log session
     * started with a positive enter time.
     */
    public final void logStayTime() {
        if (photo != null && photoLogger.hasStartLog()) {
            if (photoLogger.getEnterTime() > 0) {
                photoLogger.setHasUsedEarphone(presenter.usedEarphone);
                presenter.playerHolder.reportLeave(getUrl(), ClientLogger.buildUrlPackage(this));
            }
        }
    }
}

/*
 * Binds one live-stream card in a recycler list. On bind it starts syncing the stream model with
 * the host fragment's lifecycle, loads the real-time cover with thumbnail fallbacks, shows the
 * first cover widget, the author, the caption and the audience count, and registers with the
 * feedback manager and the event bus. doBindView must run first to find the views that onBind
 * writes. A resume subscription then rewrites the audience count each time the fragment resumes.
 * Until onUnbind unregisters the presenter, bus events log negative feedback for this card or
 * remove it from the detail page list.
 */
package app.live.cover.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.home.permission.ViewInflater;
import app.page.tab.RecyclerFragment;
import app.singleton.SingletonRegistry;
import app.live.vertical.feed.FeedLogger;
import app.util.CommonUtils;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;
import app.image.KwaiImageRequest;
import app.image.request.ImageRequestBuilder;
import app.photo.event.PhotoBlockEvent;
import app.negative.NegativeEvent;
import app.framework.feedback.FeedbackManager;
import app.framework.feedback.event.FeedEvent;
import app.utility.NumberUtils;
import app.utility.StringUtils2;
import app.live.cover.list.DetailPageList;
import app.live.widget.LiveCoverIconBinder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.disposables.Disposable;

@WholeView
public class LiveCoverSimplePresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * The card being shown. onBind reads its mEntity, which must be a LiveStreamFeed for anything
     * to be bound.
     */
    @Inject
    public QPhoto mPhoto;

    /**
     * The host list. It is cast to RxFragment so its lifecycle stream can drive both the model
     * sync and the resume refresh, so it must be an RxFragment at bind time.
     */
    @Inject("FRAGMENT")
    public RecyclerFragment mFragment;

    /**
     * The adapter position, read as is when opening the stream and plus one when logging negative
     * feedback.
     */
    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> mPosition;

    /**
     * The list this card is removed from when a matching reduce event arrives.
     */
    @Inject("DETAIL_PAGE_LIST")
    public DetailPageList mDetailPageList;

    public KwaiImageView mCoverImage;

    public KwaiImageView mCoverIcon;

    public TextView mCoverTag;

    public KwaiImageView mAvatar;

    public TextView mUserName;

    public TextView mCaption;

    public TextView mAudienceCount;

    public View mCoverTagArea;

    /**
     * Filter for the lifecycle stream: only RESUME gets through, so refreshAudienceCount runs once
     * per resume and not on pause, stop or any other event.
     */
    public static boolean isResumeEvent(FragmentEvent event) throws Exception {
        return event == FragmentEvent.RESUME;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.mCoverImage = view.findViewById(2131304057);
        this.mCoverIcon = view.findViewById(2131304063);
        this.mCoverTag = view.findViewById(2131304064);
        this.mAvatar = view.findViewById(2131304053);
        this.mUserName = view.findViewById(2131304068);
        this.mCaption = view.findViewById(2131304066);
        this.mAudienceCount = view.findViewById(2131304054);
        this.mCoverTagArea = view.findViewById(2131304058);
        // The long-click handler goes on a separate child view. If the layout lacks that view, no
        // handler is set and no error is raised.
        View.OnLongClickListener listener = this::isOpenLiveIfAllowed;
        View findViewById = view.findViewById(2131304055);
        if (findViewById != null) {
            findViewById.setOnLongClickListener(listener);
        }
    }

    /**
     * Returning true consumes the long click. That happens only when the activity is still alive
     * and FeedLogger.openLive reports success; otherwise false leaves the click unconsumed.
     */
    public boolean isOpenLiveIfAllowed(View view) {
        if (!CommonUtils.isActivityGone(getActivity()) && FeedLogger.openLive(getActivity(), this.mCoverImage, this.mPhoto, this.mPosition.get().intValue())) {
            return true;
        }
        return false;
    }

    /**
     * Hands out a fresh generated injector for the tag "injector" and null for any other tag. str
     * must not be null, since equals is called on it.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new LiveCoverSimplePresenterInjector();
        }
        return null;
    }

    /**
     * The map always holds this class as its single key. Its value is a new injector for the tag
     * "injector" and null otherwise, so callers tell the two cases apart by the value.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(LiveCoverSimplePresenter.class, new LiveCoverSimplePresenterInjector());
        } else {
            hashMap.put(LiveCoverSimplePresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onBind() {
        BaseFeed baseFeed = this.mPhoto.mEntity;
        // Cards whose entity is not a live-stream feed are left untouched: nothing is bound and
        // nothing is registered.
        if (baseFeed instanceof LiveStreamFeed) {
            LiveStreamFeed liveStreamFeed = (LiveStreamFeed) baseFeed;
            ((LiveStreamSyncable) liveStreamFeed.mLiveStreamModel).startSyncWithFragment(((RxFragment) this.mFragment).lifecycle());
            // refresh the displayed audience count whenever the fragment resumes
            Disposable subscribe = ((RxFragment) this.mFragment).lifecycle()
                    .filter(LiveCoverSimplePresenter::isResumeEvent)
                    .subscribe(event -> refreshAudienceCount(liveStreamFeed, event));
            // Added to mAutoDisposables; without this the Disposable would be dropped and nothing
            // could cancel the resume listener.
            mAutoDisposables.add(subscribe);
            // The real-time cover URL goes in first and the thumbnail URLs after it, so the
            // fallbacks follow the live frame in request order.
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder();
            requestBuilder.addUrl(liveStreamFeed.mLiveStreamModel.mRealTimeCoverUrl);
            requestBuilder.addThumbnailUrls(liveStreamFeed.mCoverMeta.mCoverThumbnailUrls);
            KwaiImageRequest[] requests = requestBuilder.build();
            // If the builder yields no requests, the controller stays null and setController below
            // clears whatever image the view showed before.
            AbstractDraweeController abstractDraweeController = null;
            if (requests.length > 0) {
                PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                // Passing the view's current controller lets Fresco reuse it instead of building a
                // new one on every bind. It then shows the first available of the requests.
                abstractDraweeController = newDraweeControllerBuilder.setOldController(((DraweeView) this.mCoverImage).getController()).setFirstAvailableImageRequests(requests, false).build();
            }
            ((KwaiBindableImageView) this.mCoverImage).setController(abstractDraweeController);
            LiveStreamModel liveStreamModel = liveStreamFeed.mLiveStreamModel;
            LiveCoverWidgetModel liveCoverWidgetModel = null;
            // Only the first square cover widget is shown. A null model or an empty widget list
            // leaves this null, and the tag area is then hidden.
            if (!(liveStreamModel == null || CommonUtils.isEmptyCollection(liveStreamModel.mLiveSquareCoverWidgets))) {
                liveCoverWidgetModel = liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets.get(0);
            }
            if (liveCoverWidgetModel != null) {
                this.mCoverTagArea.setVisibility(View.VISIBLE);
                LiveCoverIconBinder.bindCoverWidget(liveCoverWidgetModel, this.mCoverIcon, this.mCoverTag);
            } else {
                this.mCoverTagArea.setVisibility(View.GONE);
            }
            ((KwaiBindableImageView) this.mAvatar).bindUrls(liveStreamFeed.mUser.mAvatars);
            this.mUserName.setText(liveStreamFeed.mUser.mName);
            // isNumeric runs before parseInt, so text that is not a number never reaches the
            // parse. Example: empty or "0" hides the view, "25" shows 25, and other non-empty text
            // is shown unchanged.
            if (StringUtils2.isEmpty((CharSequence) liveStreamFeed.mLiveStreamModel.mAudienceCount) || (NumberUtils.isNumeric(liveStreamFeed.mLiveStreamModel.mAudienceCount) && Integer.parseInt(liveStreamFeed.mLiveStreamModel.mAudienceCount) == 0)) {
                this.mAudienceCount.setVisibility(View.GONE);
            } else {
                this.mAudienceCount.setVisibility(View.VISIBLE);
                this.mAudienceCount.setText(StringUtils2.emptyIfNull(liveStreamFeed.mLiveStreamModel.mAudienceCount));
            }
            if (!StringUtils2.isEmpty((CharSequence) this.mPhoto.getCaption())) {
                this.mCaption.setText(this.mPhoto.getCaption());
            } else {
                // With no caption, a fixed string resource is shown instead.
                this.mCaption.setText(ResourceHelper.getString(2131692941));
            }
            // Registration happens only here, after a live-stream feed has been bound, while
            // onUnbind unregisters in every case.
            SingletonRegistry.get(FeedbackManager.class).register(this);
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onUnbind() {
        SingletonRegistry.get(FeedbackManager.class).unregister(this);
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on each fragment resume with the feed captured at bind. It replaces the text with
     * mDisplayAudienceCount only when that is non-empty and never changes visibility, so a count
     * hidden at bind stays hidden.
     */
    public void refreshAudienceCount(LiveStreamFeed liveStreamFeed, FragmentEvent event) throws Exception {
        if (!StringUtils2.isEmpty((CharSequence) liveStreamFeed.mLiveStreamModel.mDisplayAudienceCount)) {
            this.mAudienceCount.setText(liveStreamFeed.mLiveStreamModel.mDisplayAudienceCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent negativeEvent) {
        // Every NegativeEvent is cast to FeedEvent, and only the card whose entity id matches the
        // event's feed id reacts. The reason must also pass ViewInflater.isSupported before
        // anything is logged.
        FeedEvent feedEvent = (FeedEvent) negativeEvent;
        if (StringUtils2.isEqual((CharSequence) this.mPhoto.mEntity.getId(), (CharSequence) feedEvent.feed.getId())) {
            if (ViewInflater.isSupported(negativeEvent.reason)) {
                // The position is logged one-based: adapter position 0 is logged as 1.
                FeedLogger.logNegative(this.mPosition.get().intValue() + 1, (LiveStreamFeed) feedEvent.feed, negativeEvent.reason);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoReduceEventReceived(PhotoBlockEvent photoBlockEvent) {
        QPhoto qPhoto;
        if (photoBlockEvent.reduced && (qPhoto = this.mPhoto) != null && StringUtils2.isEqual((CharSequence) photoBlockEvent.id, (CharSequence) qPhoto.getLiveStreamId())) {
            this.mDetailPageList.removePhoto(this.mPhoto);
        }
    }
}

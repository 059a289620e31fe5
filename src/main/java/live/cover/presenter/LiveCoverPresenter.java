/*
 * Fills one live-stream card in a feed list from the injected photo, whose entity must be a
 * LiveStreamFeed. doBindView must run first, since it looks up the views that onBind writes into
 * and puts a long-click listener on the thumbnail. onBind loads the cover and rounds its corners,
 * then picks one of three badges. It then fills the audience count, caption, tag and square mark
 * icon, and registers the presenter on two event buses. onUnbind removes both registrations. Bus
 * events for this card's feed either update the cover after negative feedback or start a
 * ShareLauncher once the item is reduced.
 */
package live.cover.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import lib.base.app.reduce.helper.CityMapper;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.photo.event.PhotoBlockEvent;
import app.base.core.feed.negative.NegativeFeedbackParams;
import app.base.core.feed.negative.NegativeFeedbackParamsBuilder;
import app.base.core.feed.negative.ShareLauncher;
import app.home.permission.ViewInflater;
import app.negative.NegativeEvent;
import app.page.tab.RecyclerFragment;
import app.utility.ScreenUtils;
import app.base.utils.StringChecks;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.live.widget.LiveCoverIconBinder;
import app.live.feature.view.stub.ViewFinder;
import app.live.feature.cover.list.detail.DetailPageList;
import app.feed.util.FeedHelper;
import app.framework.image.request.loader.CoverImageLoader;
import app.framework.image.request.loader.ImageRequestFactory;
import app.framework.feedback.negative.NegativeEventBus;
import app.framework.feedback.negative.event.NegativeFeedEvent;
import app.live.model.helper.constant.FeedConstants;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class LiveCoverPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> mAdapterPosition;
    public TextView mLiveTagView;
    public TextView mCaptionView;
    public TextView mAudienceCountView;
    public KwaiImageView mSquareIconView;
    public TextView mRecentTagView;
    @Inject
    public QPhoto photo;
    public TextView mAudienceLabelView;
    public KwaiImageView mThumbnailView;
    public KwaiImageView mCoverView;
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;

    /**
     * The overlay and its two child views stay null until the first feed with a live cover icon is
     * bound; they are inflated once and reused by later binds.
     */
    @Nullable
    public View mOverlayView;
    @Nullable
    public KwaiImageView mOverlayImageView;
    @Nullable
    public TextView mOverlayTextView;

    @Inject("DETAIL_PAGE_LIST")
    public DetailPageList detailPageList;

    @Override
    public void onBind() {
        BaseFeed baseFeed = photo.mEntity;
        // Only live-stream entities are bound. Any other entity returns here, leaving the views as
        // a previous bind left them and registering no bus subscriber.
        if (!(baseFeed instanceof LiveStreamFeed)) {
            return;
        }
        LiveStreamFeed feed = (LiveStreamFeed) baseFeed;

        // 直播封面
        CoverImageLoader.bindImage(
                mThumbnailView, baseFeed,
                false, FeedConstants.COVER, null, null
        );
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) mThumbnailView.getHierarchy();
        // The hierarchy may have no rounding params yet, so a new object is made in that case;
        // setRoundingParams below is what applies the radius to the view.
        RoundingParams param = hierarchy.getRoundingParams();
        if (param == null) {
            param = new RoundingParams();
        }
        // This sets the hierarchy's rounding params to give 4dp corners.
        param.setCornersRadius(ResourceHelper.dpToPx(4.0F));
        hierarchy.setRoundingParams(param);

        // Only the first cover widget is used; it stays null when the live model is missing or its
        // widget list is empty, and that null later means no widget icon and no shop check.
        LiveCoverWidgetModel widgetModel = null;
        // 直播流小部件数据
        if (feed.mLiveStreamModel != null && !CommonUtils.isEmptyCollection(feed.mLiveStreamModel.mCoverWidgets)) {
            widgetModel = feed.mLiveStreamModel.mCoverWidgets.get(0);
        }

        // The badges are exclusive, in priority order: cover-icon overlay, then the
        // recently-watched tag if the icon info enables it, then the widget icon. Each branch
        // hides the other two views.
        if (FeedHelper.hasLiveCoverIcon(feed)) {
            if (mOverlayView == null && mOverlayView == null) {
                // The stub is inflated at most once; the resource number is used as given.
                mOverlayView = ViewFinder.inflateWithId(AppContext.context, 2131301996, R.id.live_gif_cover_stub);
                mOverlayImageView = mOverlayView.findViewById(R.id.live_gif_iv);
                mOverlayTextView = mOverlayView.findViewById(R.id.live_gif_text);
            }
            // Any of the three views can still be null after the lookups, so the icon is bound
            // only when all were found.
            if (mOverlayView != null && mOverlayImageView != null && mOverlayTextView != null) {
                LiveCoverIconBinder.bindCoverIcon(feed.mLiveStreamModel.mLiveCoverIconInfo, mOverlayImageView, mOverlayTextView);
                mOverlayView.setVisibility(View.VISIBLE);
            }
            ScreenUtils.setVisibility(View.GONE, mCoverView, mRecentTagView);
        } else if (FeedHelper.isRecentlyWatched(feed) && feed.mLiveStreamModel.mLiveCoverIconInfo.mEnableShowRecentlyWatchTag) {
            // 最近看过
            if (mRecentTagView != null) {
                LiveCoverIconBinder.setTypeface(mRecentTagView, "sans-serif-medium");
                mRecentTagView.setText(feed.mLiveStreamModel.mLiveCoverIconInfo.mCoverTag);
                mRecentTagView.setVisibility(View.VISIBLE);
                // The other badges are hidden only inside this null check, so without a recent-tag
                // view they keep their previous visibility.
                ScreenUtils.setVisibility(View.GONE, mOverlayView, mCoverView);
            }
        } else {
            // 直播间部件
            mCoverView.setVisibility(View.VISIBLE);
            LiveCoverIconBinder.bindWidget(mCoverView, widgetModel);
            ScreenUtils.setVisibility(View.GONE, mRecentTagView, mOverlayView);
        }

        // 在线人数
        if (mAudienceCountView != null) {
            // The count shows when it is non-empty and is not the number zero; for example "0" is
            // hidden, while "12" or any non-numeric text is shown unchanged.
            if (feed.mLiveStreamModel != null && !StringUtils2.isEmpty(feed.mLiveStreamModel.mAudienceCount)
                    && (!StringChecks.isNumeric(feed.mLiveStreamModel.mAudienceCount) ||
                    Integer.parseInt(feed.mLiveStreamModel.mAudienceCount) != 0)) {
                mAudienceCountView.setVisibility(View.VISIBLE);
                if (mAudienceLabelView != null) {
                    mAudienceLabelView.setVisibility(View.VISIBLE);
                }
                mAudienceCountView.setText(
                        StringUtils2.nullToEmpty(feed.mLiveStreamModel.mAudienceCount)
                );
            } else {
                // INVISIBLE keeps the count's layout space while its label collapses with GONE.
                mAudienceCountView.setVisibility(View.INVISIBLE);
                if (mAudienceLabelView != null) {
                    mAudienceLabelView.setVisibility(View.GONE);
                }
            }
        }

        // 标题
        if (!StringUtils2.isEmpty(photo.getCaption())) {
            // With an empty caption the user name is shown instead; nullToEmpty keeps null out of
            // setText.
            mCaptionView.setText(photo.getCaption());
        } else {
            mCaptionView.setText(StringUtils2.nullToEmpty(photo.getUserName()));
        }

        // 标签
        if (feed.mLiveStreamModel != null &&
                feed.mLiveStreamModel.mLiveCoverTagModel != null &&
                !StringUtils2.isEmpty(feed.mLiveStreamModel.mLiveCoverTagModel.mLiveCoverTag)
        ) {
            mLiveTagView.setText(feed.mLiveStreamModel.mLiveCoverTagModel.mLiveCoverTag);
            mLiveTagView.setVisibility(View.VISIBLE);
        } else {
            mLiveTagView.setVisibility(View.GONE);
        }

        // For example, a first widget of type 3 sets this true, so the square icon is made
        // INVISIBLE and the loading block below is skipped; no widget or any other type leaves it
        // VISIBLE.
        boolean hasLiveSquareMarkIcon = false;
        // 部件类型 3 为 SHOP
        if (widgetModel != null) {
            hasLiveSquareMarkIcon = widgetModel.mType == 3;
        }

        if (hasLiveSquareMarkIcon) {
            ScreenUtils.setVisibility(View.INVISIBLE, mSquareIconView);
        } else {
            ScreenUtils.setVisibility(View.VISIBLE, mSquareIconView);
        }

        // This reads back the visibility just set above. If the square layout model is missing,
        // nothing here changes the view, so a recycled card keeps its earlier image.
        if (mSquareIconView != null && mSquareIconView.getVisibility() == View.VISIBLE) {
            boolean needDisplaySquareIcon = feed.mLiveStreamModel != null && feed.mLiveStreamModel.mLiveSquareLayoutModel != null;
            if (needDisplaySquareIcon) {
                if (feed.mLiveStreamModel.mLiveSquareLayoutModel.mLiveSquareMarkIcons != null &&
                        feed.mLiveStreamModel.mLiveSquareLayoutModel.mLiveSquareMarkIcons.length > 0
                ) {
                    // Fresco shows the first request in the array whose image is available.
                    // Passing the old controller lets the view reuse it, and the listener receives
                    // this presenter.
                    ImageRequest[] imageRequests = ImageRequestFactory.create(feed.mLiveStreamModel.mLiveSquareLayoutModel.mLiveSquareMarkIcons);
                    SquareMarkIconListener requestListener = new SquareMarkIconListener(this);
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setOldController(mSquareIconView.getController())
                            .setFirstAvailableImageRequests(imageRequests)
                            .setControllerListener(requestListener)
                            .build();
                    mSquareIconView.setController(controller);
                } else {
                    // An empty or null icon array clears the image so a recycled view shows
                    // nothing stale.
                    mSquareIconView.setImageDrawable(null);
                }
            }
        }

        // Registration comes last, after binding; onUnbind must undo both.
        SingletonRegistry.get(NegativeEventBus.class).register(this);
        EventBusHelper.register(this);
    }

    /**
     * Returns false without showing anything when no negative reasons are available. Otherwise it
     * opens the feedback panel anchored at the thumbnail, logs the cover click and returns true.
     */
    public boolean showSharePanel(View view) {
        List reasonList = CityMapper.getNegativeReasons();
        if (reasonList == null) {
            return false;
        }

        // Expects the bound entity to be a LiveStreamFeed, the same requirement onBind checks
        // before binding.
        LiveStreamFeed liveStreamFeed = (LiveStreamFeed) photo.mEntity;
        NegativeFeedbackParamsBuilder builder = new NegativeFeedbackParamsBuilder(new QPhoto(liveStreamFeed));
        // The panel offers dislike with the given reasons and a divider, but no report entry; the
        // type code and offset resource are passed as given.
        builder.type = 1002;
        builder.setAnchorView(mThumbnailView);
        builder.setTargetView(mThumbnailView);
        builder.showDislike = true;
        builder.reasons = reasonList;
        builder.showReport = false;
        builder.showDivider = true;
        builder.verticalOffset = ResourceHelper.getDimen(2131166346);
        NegativeFeedbackParams params = builder.build();
        CityMapper.showNegativeFeedback((GifshowActivity) (getActivity()), params);
        LiveCoverIconBinder.logCoverClick(liveStreamFeed);
        return true;
    }

    @Override
    public void onUnbind() {
        SingletonRegistry.get(NegativeEventBus.class).unregister(this);
        EventBusHelper.unregister(this);
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife runs first; the explicit lookups after it then set each field from the given
        // view.
        ButterKnife.bind(this, view);
        mThumbnailView = (KwaiImageView) view.findViewById(R.id.live_cover);
        mCoverView = view.findViewById(R.id.cover_cover);
        mSquareIconView = view.findViewById(R.id.square_mark_cover);
        mRecentTagView = view.findViewById(R.id.recently_watched_text);

        mAudienceCountView = view.findViewById(R.id.live_audience_count);
        mAudienceLabelView = view.findViewById(R.id.live_audience_label);
        mCaptionView = view.findViewById(R.id.live_caption);
        mLiveTagView = view.findViewById(R.id.live_tag);

        // The thumbnail is looked up again by the same id as mThumbnailView and is null-checked
        // before the listener is attached.
        LiveCoverLongClickListener listener = new LiveCoverLongClickListener(this);
        View thumbnail = view.findViewById(R.id.live_cover);
        if (thumbnail != null) {
            thumbnail.setOnLongClickListener(listener);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, a fresh injector on each call; the tag must be
        // non-null because equals is called on it.
        if (tag.equals("injector")) {
            return new LiveCoverInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds one key, this class. Its value is a new injector for the "injector"
        // tag and null for any other tag.
        Map<Class, Object> objectsByTag = new HashMap();
        if (tag.equals("injector")) {
            objectsByTag.put(LiveCoverPresenter.class, new LiveCoverInjector());
            return objectsByTag;
        }
        objectsByTag.put(LiveCoverPresenter.class, null);
        return objectsByTag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent event) {
        // Events for other feeds are ignored by comparing feed ids; the cast expects every
        // NegativeEvent delivered here to be a NegativeFeedEvent.
        if (!StringUtils2.isEqual(photo.mEntity.getId(), ((BaseFeed) ((NegativeFeedEvent) event).feed).getId())) {
            return;
        }
        // The cover is updated only while the fragment is resumed and the reason passes the
        // validity check.
        if (!((Fragment) this.fragment).isResumed() || !ViewInflater.isValidReason(event.reason)) {
            return;
        }
        LiveCoverIconBinder.updateCover((LiveStreamFeed) ((NegativeFeedEvent) event).feed, event.reason);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoReduceEventReceived(PhotoBlockEvent event) {
        // Only reduced events are handled, and they are matched against the live stream id, not
        // the entity id that onNegative compares.
        if (event.reduced && photo != null) {
            if (!StringUtils2.isEqual(event.id, photo.getLiveStreamId())) {
                return;
            }

            ShareLauncher launcher = new ShareLauncher(this.fragment);
            launcher.launch(AppContext.context, photo.mEntity, null);
        }
    }
}

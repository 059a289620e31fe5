/*
 * Binds one live-stream cover card in the live square list and handles negative feedback for it.
 * doBindView finds the cover, notice and corner-mark views and attaches the long-press listener.
 * onBind then fills the title, subtitle, audience count, corner mark and notice icon from the
 * injected QPhoto's LiveStreamFeed, and registers with two event buses that onUnbind releases. A
 * long press leads to showNegativeFeedback, which opens the feedback dialog, while the bus
 * handlers log feedback reasons or remove the card once its stream is blocked. The injected
 * adapter position sets the 1-based logging position and the extra handling of the first card.
 */
package app.live.cover.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.mix.CommonMeta;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;

import lib.base.app.reduce.helper.CityMapper;
import app.post.ResourceHelper;
import app.post.EventBusHelper;
import app.base.main.feed.feedback.NegativeFeedRemover;
import app.base.core.feed.negative.NegativeFeedbackParams;
import app.base.core.feed.negative.NegativeFeedbackParamsBuilder;
import app.home.permission.ViewInflater;
import app.page.tab.RecyclerFragment;
import app.photo.event.PhotoBlockEvent;
import app.negative.NegativeEvent;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.singleton.SingletonRegistry;
import app.live.vertical.feed.FeedLogger;
import app.live.widget.LiveCoverIconBinder;
import app.feature.live.square.home.list.cover.page.DetailPageList;
import app.feature.live.util.view.ViewFinder;
import app.feature.feed.model.live.CoverTelevisionInfo;
import app.feature.feed.model.live.LiveSwitchInfo;
import app.feature.feed.util.image.CoverImageStyle;
import app.feed.util.FeedInfo;
import app.framework.image.request.fresco.FeedCoverBinder;
import app.framework.image.request.fresco.ImageRequestFactory;
import app.framework.module.negative.NegativeEventBus;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.util.CommonUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are assigned by findViewById in doBindView and by ViewFinder lookups in onBind.
 * Each lookup may yield null, which is why most uses below are guarded.
 */
@WholeView
public class LiveSquareCoverPresenter extends PresenterManager implements Injector, InjectorProvider {
    // 图标
    @Nullable
    public KwaiImageView squareMarkView;
    @Nullable
    public KwaiImageView noticeView;
    // 封面
    @Nullable
    public KwaiImageView coverView;

    // 主播名&标题
    @Nullable
    public TextView titleView;

    // distance
    @Nullable
    public TextView subtitleView;
    // 隐藏
    @Nullable
    public KwaiImageView hiddenView;

    // 在线人数
    @Nullable
    public TextView audienceView;

    @Inject
    public QPhoto photo;

    @Inject("FRAGMENT")
    public RecyclerFragment fragment;

    @Inject("DETAIL_PAGE_LIST")
    public DetailPageList pageList;

    /**
     * Zero-based position of this card in the adapter. Position 0 marks the first card, which
     * alone gets the side-bar notice icon and the reload after a block; logs add 1 to it.
     */
    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> adapterPosition;

    @Override
    public void onBind() {
        // Only live-stream entities are rendered; any other entity type leaves the card's views
        // unchanged.
        if (!(photo.mEntity instanceof LiveStreamFeed)) {
            return;
        }
        LiveStreamFeed liveFeed = (LiveStreamFeed) photo.mEntity;
        if (liveFeed == null) {
            return;
        }
        View view = getRootView();
        // The four bottom-container views are looked up again on each bind, so a root view without
        // them leaves these fields null and the guarded steps below are skipped.
        audienceView = ViewFinder.find(view, R.id.bottom_container, R.id.audience_text);
        titleView = ViewFinder.find(view, R.id.bottom_container, R.id.title_text);
        subtitleView = ViewFinder.find(view, R.id.bottom_container, R.id.subtitle_text);
        hiddenView = ViewFinder.find(view, R.id.bottom_container, R.id.cover_hidden);
        if (hiddenView != null) {
            hiddenView.setVisibility(View.GONE);
        }
        CoverTelevisionInfo televisionInfo = liveFeed.mTelevisionInfo;
        FeedCoverBinder.bind(coverView, photo.mEntity, false, CoverImageStyle.LIVE_SQUARE, null, null);
        // noticeView is used here without a null check, so doBindView must already have found it
        // in the root view.
        noticeView.setVisibility(View.VISIBLE);
        if (audienceView != null) {
            // With no stream model or an empty count, the audience view is hidden but keeps its
            // space (INVISIBLE); otherwise the icon and the count are shown.
            if (liveFeed.mLiveStreamModel == null || StringUtils2.isEmpty(liveFeed.mLiveStreamModel.mAudienceCount)) {
                audienceView.setVisibility(View.INVISIBLE);
            } else {
                audienceView.setVisibility(View.VISIBLE);
                LiveCoverIconBinder.bindAudienceIcon(audienceView, getContext());
                audienceView.setText(StringUtils2.emptyIfNull(liveFeed.mLiveStreamModel.mAudienceCount));
            }
        }
        // Television info takes priority over caption and distance. The title falls back from the
        // television title to the caption to the owner, and the owner becomes the subtitle only
        // when it differs from the title ignoring case. For example, an empty television title
        // with caption "Hello" and owner "Bob" shows "Hello" over "Bob", while an empty caption as
        // well gives the title "Bob" and an empty subtitle.
        if (televisionInfo != null) {
            String miniCaption = this.photo.getCaption();
            String miniTitle = "";
            String miniOwner = "";
            if (!StringUtils2.isEmpty(televisionInfo.mTelevisionTitle)) {
                miniTitle = televisionInfo.mTelevisionTitle;
            }
            if (!StringUtils2.isEmpty(televisionInfo.mTelevisionOwner)) {
                miniOwner = televisionInfo.mTelevisionOwner;
            }
            if (StringUtils2.isEmpty(miniTitle)) {
                miniTitle = !StringUtils2.isEmpty(miniCaption) ? miniCaption : miniOwner;
            }
            if (titleView != null) {
                titleView.setText(StringUtils2.emptyIfNull(miniTitle));
            }
            if (subtitleView != null) {
                if (StringUtils2.isEmpty(miniTitle)) {
                    subtitleView.setText("");
                } else {
                    if (!miniTitle.equalsIgnoreCase(miniOwner)) {
                        subtitleView.setText(miniOwner);
                    } else {
                        subtitleView.setText("");
                    }
                }
            }
        } else {
            // Without television info, the title falls back from the caption to the user name.
            if (titleView != null) {
                if (photo != null) {
                    if (!StringUtils2.isEmpty(photo.getCaption())) {
                        titleView.setText(photo.getCaption());
                    } else {
                        titleView.setText(StringUtils2.emptyIfNull(photo.getUserName()));
                    }
                }
            }
            // The subtitle shows the distance text only when the common meta exists and carries a
            // distance; if either is missing, the subtitle keeps whatever text it already had, and
            // a blank distance text clears it.
            if (subtitleView != null) {
                CommonMeta commonMeta = liveFeed.mCommonMeta;
                if (commonMeta != null) {
                    if (commonMeta.mDistance != null) {
                        String shardDistanceString = FeedInfo.getDistanceText(commonMeta);
                        if (!StringUtils2.isEmpty(shardDistanceString)) {
                            subtitleView.setText(shardDistanceString);
                        } else {
                            subtitleView.setText("");
                        }
                    }
                }
            }
        }
        LiveCoverWidgetModel coverWidgetModel = null;
        // Only the first cover widget is used. With no stream model or an empty widget list the
        // model stays null, which isShopTag treats as not a shop widget.
        if (liveFeed.mLiveStreamModel != null && !CommonUtils.isEmpty((Collection) liveFeed.mLiveStreamModel.mCoverWidgets)) {
            coverWidgetModel = liveFeed.mLiveStreamModel.mCoverWidgets.get(0);
        }
        // The mark is made visible first so that the visibility test below reflects only the
        // shop-widget rule; icons are loaded only when the mark stays visible.
        ScreenUtils.setVisibility(View.VISIBLE, new View[]{squareMarkView});

        // 类型 3 为商品挂件，此时隐藏角标
        boolean isShopTag = coverWidgetModel != null ? coverWidgetModel.mType == 3 : false;
        if (isShopTag) {
            ScreenUtils.setVisibility(View.INVISIBLE, new View[]{squareMarkView});
        }

        // The visibility check also skips loading when squareMarkView was not found.
        if (squareMarkView != null && squareMarkView.getVisibility() == View.VISIBLE) {
            boolean hasCornerLabels = liveFeed.mLiveStreamModel != null && liveFeed.mLiveStreamModel.mLiveSquareLayoutModel != null;
            // Without a layout model the mark keeps its previous image; with a layout model but no
            // icons, the image is cleared.
            if (hasCornerLabels) {
                CDNUrl[] markIcons = liveFeed.mLiveStreamModel.mLiveSquareLayoutModel.mLiveSquareMarkIcons;
                if (markIcons != null
                        && markIcons.length > 0) {
                    // Fresco's first-available requests try the icon URLs in order and display the
                    // first one that loads. Passing the old controller lets Fresco reuse it when
                    // the card is rebound.
                    ImageRequest[] imageRequests = ImageRequestFactory.create(markIcons);
                    AbstractDraweeController controller =
                            Fresco.newDraweeControllerBuilder()
                                    .setOldController(squareMarkView.getController())
                                    .setFirstAvailableImageRequests(imageRequests)
                                    .setControllerListener(new SquareMarkControllerListener(this))
                                    .build();
                    ((KwaiBindableImageView) squareMarkView).setController(controller);
                } else {
                    squareMarkView.setImageDrawable(null);
                }
            }
        }
        // The widget icon is bound before the position-0 check, so a side-bar notice of type 1 or
        // 2 on the first card overrides it; other notice types keep the widget icon.
        LiveCoverIconBinder.bindWidgetIcon(noticeView, coverWidgetModel);

        if (adapterPosition.get() == 0) {
            if (liveFeed.mLiveSquareSideBarNoticeModel != null) {
                int type = liveFeed.mLiveSquareSideBarNoticeModel.mLiveSquareSideBarNoticeType;
                if (type == 1) {
                    noticeView.setImageResource(R.drawable.arg_res_0x7f0808e2);
                } else if (type == 2) {
                    noticeView.setImageResource(R.drawable.arg_res_0x7f0808e3);
                }
            }
        }
        // Registration happens on every bind and onUnbind releases both registrations; binding
        // again without unbinding would register this presenter a second time.
        SingletonRegistry.get(NegativeEventBus.class).register(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        SingletonRegistry.get(NegativeEventBus.class).unregister(this);
        EventBusHelper.unregister(this);
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binding runs before the manual lookups, and the three views found by id here
        // are the ones onBind uses afterwards.
        ButterKnife.bind(this, view);
        coverView = view.findViewById(R.id.cover);
        noticeView = view.findViewById(R.id.live_square_notice_red_point_or_red_bag);
        squareMarkView = view.findViewById(R.id.live_square_corner_mark);
        // The long-press listener is attached to the cover view, which is looked up a second time;
        // without a cover view no long press is handled.
        CoverLongClickListener longClickListener = new CoverLongClickListener(this);
        View longClickView = view.findViewById(R.id.cover);
        if (longClickView != null) {
            longClickView.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * Returns false without showing anything when the entity is not a live stream, the feed
     * disables negative feedback, or no feedback items are available. Returns true only after the
     * dialog is shown and the event is logged.
     */
    public boolean showNegativeFeedback(View itemView) {
        if (!(photo.mEntity instanceof LiveStreamFeed)) {
            return false;
        }
        LiveStreamFeed liveStreamFeed = (LiveStreamFeed) photo.mEntity;
        if (liveStreamFeed == null) {
            return false;
        }
        LiveSwitchInfo switchInfo = liveStreamFeed.mSwitchInfo;
        if (switchInfo != null && switchInfo.mDisableNegativeFeedBack) {
            return false;
        }
        List elementList = CityMapper.getFeedbackItems();
        if (elementList == null) {
            return false;
        }
        // The dialog is anchored to and targets the cover view, lists the items from
        // getFeedbackItems without a cancel entry and shows its title; its offset comes from a
        // dimension resource.
        NegativeFeedbackParamsBuilder builder = new NegativeFeedbackParamsBuilder(new QPhoto(liveStreamFeed));
        builder.type = 1001;
        builder.anchorView(coverView)
                .targetView(coverView)
                .enableFeedback = true;
        builder.feedbackItems = elementList;
        builder.showCancel = false;
        builder.showTitle = true;
        builder.offset = ResourceHelper.getDimensionPixelSize(R.dimen.arg_res_0x7f0705b3);
        NegativeFeedbackParams params = builder.build();
        // getActivity() is cast to GifshowActivity, so the host activity must be one.
        CityMapper.showFeedbackDialog((GifshowActivity) getActivity(), params);
        // The logged position is 1-based: the first card, at adapter position 0, logs 1.
        FeedLogger.logFeedbackShown(adapterPosition.get() + 1, liveStreamFeed);
        return true;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each "injector" request builds a new CoverInjector; any other tag returns null, and a
        // null tag throws at equals.
        if (tag.equals("injector")) {
            return new CoverInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one entry keyed by this class, and its value is null for
        // any tag other than "injector".
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(LiveSquareCoverPresenter.class, new CoverInjector());
        } else {
            objectMap.put(LiveSquareCoverPresenter.class, null);
        }
        return objectMap;
    }

    /**
     * Negative events for any card reach every registered presenter, so events for other feeds are
     * dropped by id before anything is logged on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent event) {
        //qPhoto as now feed
        if (!StringUtils2.isEqual(photo.mEntity.getId(), event.feed.getId())) {
            return;
        }
        // Only reasons accepted by shouldReport are logged, using the same 1-based position as
        // when the dialog was shown.
        if (ViewInflater.shouldReport(event.reason)) {
            FeedLogger.logFeedbackReason(adapterPosition.get() + 1, (LiveStreamFeed) event.feed, event.reason);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoReduceEventReceived(PhotoBlockEvent event) {
        // Handled on the main thread; the event is ignored for a missing photo, a non-live entity,
        // or a feed that disables negative feedback.
        if (photo == null) {
            return;
        }
        if (!(photo.mEntity instanceof LiveStreamFeed)) {
            return;
        }
        LiveStreamFeed liveFeed = (LiveStreamFeed) photo.mEntity;
        LiveSwitchInfo switchInfo = liveFeed.mSwitchInfo;
        if (switchInfo != null && switchInfo.mDisableNegativeFeedBack) {
            return;
        }
        // Only block events whose id matches this card's live stream id remove the card; unblock
        // events are ignored.
        if (event.blocked) {
            if (!StringUtils2.isEqual(event.id, photo.getLiveStreamId())) {
                return;
            }
            new NegativeFeedRemover(this.fragment).remove(getRootView(), liveFeed, null);
            // When the removed card is the first one and carries a side-bar notice, the page list
            // is reloaded from its current cursor.
            if (adapterPosition.get() == 0) {
                if (liveFeed.mLiveSquareSideBarNoticeModel != null) {
                    pageList.reload(pageList.cursor);
                }
            }
        }
    }
}

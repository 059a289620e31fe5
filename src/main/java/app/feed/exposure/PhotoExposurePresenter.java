/*
 * Reports feed item exposures for a RecyclerView-backed page. Each ExposureCheckEvent from the
 * EventBus runs reportExposure, which walks the adapter's photo list up to the furthest visible
 * position seen so far. For each eligible photo it assigns a column and a list position, sends
 * visibility events for views that are on screen, and logs a show event for photos not yet marked
 * shown. logPhotoShow builds the client-log packages for one photo, picking the element action and
 * params by feed kind, and may log extra show events for a recommendation tag and a live tip. The
 * presenter registers in its constructor and unregisters in onUnbind, or at the start of a round
 * that follows a round which reported photos.
 */
package app.feed.exposure;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.feed.CityHotSpotFeed;
import com.kuaishou.android.model.feed.MiniAppFeed;
import com.kuaishou.android.model.feed.RankFeed;
import com.kuaishou.android.model.feed.RankGatherFeed;
import com.kuaishou.android.model.feed.SinglePoiAggregateFeed;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.CityHotSpotMeta;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.RankInfo;
import com.kuaishou.android.model.mix.ShareToFollowModel;
import com.kuaishou.android.model.mix.TemplateFeedMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import app.ExposureCheckEvent;
import app.feed.exposure.cover.WebpCoverMonitor;
import app.interaction.FeedInteractionTracker;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.pagelog.PageInfo;
import app.core.main.recycler.RecyclerPresenter;
import app.photo.PhotoLogger;
import app.page.PageHost;
import app.page.RecyclerPageAdapter;
import app.page.list.BaseDownloadAdapter;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.page.tab.BaseFragment;
import app.post.ParamsBuilder;
import lib.base.app.reduce.helper.CityMapper;
import app.visible.event.feed.FeedVisibleEvent;
import base.data.extras.FeedExtras;
import live.model.LiveTipInfo;
import framework.visible.VisibleEventDispatcher;
import model.feed.base.AcquaintanceZoneFeed;
import model.feed.base.FeedType;
import model.feed.meta.OperationExpTagDisplayInfo;
import model.feed.meta.RankGatherMeta;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends RecyclerPresenter, whose recyclerView, pageAdapter and lastPosition fields hold the list
 * state that reportExposure reads and updates.
 */
public class PhotoExposurePresenter extends RecyclerPresenter {
    // 上一轮有照片被上报时置为 true，下一轮上报前会先取消事件订阅.
    public boolean hasPendingUnbind = false;

    /**
     * Read only when it is a BaseFragment, to get the page key passed to WebpCoverMonitor.
     */
    public PageHost pageListener;
    /**
     * Passed as the page info to every logPhotoShow call from reportExposure; onUnbind sets it
     * back to null.
     */
    public PageInfo logger;
    /**
     * Computed lazily while it is zero or negative: the Activity height when the RecyclerView's
     * context is an Activity, otherwise the screen height. It is not recomputed once positive.
     */
    public int screenHeight;

    /**
     * Registers with the default EventBus right away, so posted ExposureCheckEvents trigger
     * reportExposure as soon as the presenter exists.
     */
    public PhotoExposurePresenter(RecyclerView recyclerView, RecyclerPageAdapter<QPhoto> adapter) {
        super(recyclerView, adapter);
        EventBus.getDefault().register(this);
    }

    /**
     * Logs one photo's show event under the given page info. photoIndex is the zero-based list
     * index, and photoView may be null; both are passed on to CityMapper and the page logger.
     */
    public void logPhotoShow(QPhoto photo, int photoIndex, View photoView, PageInfo photoLogger) {
        ExposeDetailInfo exposeDetailInfo = null;

        // Expose detail is built only when the adapter is a FeedPageAdapter; otherwise null
        // reaches appendExposeDetail.
        RecyclerPageAdapter adapter = super.pageAdapter;
        if (adapter instanceof FeedPageAdapter) {
            exposeDetailInfo = new ExposeDetailInfo((FeedPageAdapter) adapter);
        }

        int action;
        if (photo == null) {
            action = 804;
        } else {
            // Templates and SYDABEX_AGGREGATE feeds use 449, other city hot spots use 1324, and
            // everything else uses 804.
            action = (photo.isTemplate() || (FeedHelper.getFeedType(photo.mEntity) == FeedType.SYDABEX_AGGREGATE)) ? 449 : 804;
            if (!photo.isTemplate() &&
                    FeedHelper.getFeedType(photo.mEntity) != FeedType.SYDABEX_AGGREGATE &&
                    photo.isCityHotSpot()) {
                action = 1324;
            }
        }
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();

        // The photo package index is one-based: list index 4 is logged as 5.
        ClientContent.PhotoPackage photoPackage = FeedHelper.buildPhotoPackage(photo.mEntity, photoIndex + 1);
        photoPackage.shareIdentify = photo.isShareToFollow();
        contentPackage.photoPackage = photoPackage;
        contentPackage.ksOrderInfoPackage = MagicEventLogger.buildKsOrderInfoPackage(FeedHelper.getKsOrderId(photo.mEntity));

        // For photos shared to follow, the sharer user ids become the chat package's sendUserId.
        final ShareToFollowModel shareToFollowModel = photo.getShareToFollowModel();
        if (shareToFollowModel != null) {
            contentPackage.chatPackage = new ClientContent.ChatPackage();
            contentPackage.chatPackage.sendUserId = shareToFollowModel.getSharerUserIds();
        }

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        ClientContentWrapper.ContentWrapper contentWrapper = null;

        // Templates take the element index, name and a more-info wrapper from their template meta.
        // Without that meta, no name is set here and contentWrapper stays null.
        if (photo.isTemplate()) {
            TemplateFeedMeta templateFeedMeta = photo.getTemplateFeedModel();
            if (templateFeedMeta != null) {
                elementPackage.index = templateFeedMeta.mTemplateType;
                elementPackage.name = StringUtils2.emptyIfNull(templateFeedMeta.mTemplateId);

                contentWrapper = new ClientContentWrapper.ContentWrapper();
                contentWrapper.moreInfoPackage = new ClientContentWrapper.MoreInfoPackage();
                contentWrapper.moreInfoPackage.index = String.valueOf(photo.getType());
                contentWrapper.moreInfoPackage.vlaue = String.valueOf(templateFeedMeta.mTemplateType);
                contentWrapper.moreInfoPackage.name = templateFeedMeta.mJumpUrl;
            }
        } else {
            if (photo.isCityHotSpot()) {
                // The cast depends on isCityHotSpot holding only for CityHotSpotFeed entities; a
                // missing hot spot model gives an empty element name.
                CityHotSpotFeed cityHotSpotFeed = (CityHotSpotFeed) photo.getEntity();
                CityHotSpotMeta cityHotSpotMeta = cityHotSpotFeed.mCityHotSpotModel;
                elementPackage.name = cityHotSpotMeta == null ? "" : StringUtils2.emptyIfNull(cityHotSpotMeta.mHotspotId);
            } else if (photo.isArticle()) {
                elementPackage.name = "article";
            } else{
                elementPackage.name = "home_photo_show";
            }
        }
        elementPackage.type = 14;
        elementPackage.action = action;

        // The recommendation-reason tag is logged as a separate show event. This happens only for
        // VideoFeed entities whose photo meta has a tag with non-empty text and type, and the
        // event carries a simple photo package rather than the full one built above.
        OperationExpTagDisplayInfo expTagDisplayInfo =
                photo.mEntity instanceof VideoFeed
                        && ((VideoFeed) photo.mEntity).mPhotoMeta != null
                        ? ((VideoFeed) photo.mEntity).mPhotoMeta.mOperationExpTagDisplayInfo
                        : null;
        if (expTagDisplayInfo != null && !StringUtils2.isEmpty((CharSequence) expTagDisplayInfo.text)
                && !StringUtils2.isEmpty((CharSequence) expTagDisplayInfo.type)) {
            ClientEvent.ElementPackage operationExpTagPackage = new ClientEvent.ElementPackage();
            ParamsBuilder tagParams = new ParamsBuilder();
            tagParams.params.put("tag_content", StringUtils2.emptyIfNull(expTagDisplayInfo.text));
            tagParams.params.put("tag_style", expTagDisplayInfo.type);
            operationExpTagPackage.params = tagParams.build();
            operationExpTagPackage.action2 = "TAG_SHOW_REC_REASON";
            ClientContent.ContentPackage contentPackage2 = new ClientContent.ContentPackage();
            contentPackage2.photoPackage = FeedHelper.buildSimplePhotoPackage(photo.mEntity);
            ClientLogger.logShowEvent(3, operationExpTagPackage, contentPackage2, null, null);
        }
        // A live tip is logged separately only when it was really shown. Its photo package index
        // is photoIndex + 2: list index 4 gives 6, one above the main event's one-based index. It
        // also carries the tip's exp tag instead of the feed's.
        LiveTipInfo liveTipInfo = ((FeedExtras) photo.mEntity).get(PhotoMeta.class) == null
                ? null
                : ((FeedExtras) photo.mEntity).get(PhotoMeta.class).mLiveTipInfo;
        if (liveTipInfo != null && liveTipInfo.mRealShown) {
            ClientEvent.ElementPackage liveTipPackage = new ClientEvent.ElementPackage();
            liveTipPackage.action = 319;

            ClientContent.LiveStreamPackage liveStreamPackage = new ClientContent.LiveStreamPackage();
            liveStreamPackage.identity = liveTipInfo.mLiveStreamId;

            ClientContent.PhotoPackage photoPackage2 = new ClientContent.PhotoPackage();

            photoPackage2.identity = photo.mEntity.getId();
            photoPackage2.authorId = Long.valueOf(FeedInfo.getAuthorId(photo.mEntity));

            photoPackage2.index = photoIndex + 2;
            photoPackage2.expTag = liveTipInfo.mExptag;
            ClientContent.ContentPackage liveTipContentPackage = new ClientContent.ContentPackage();
            liveTipContentPackage.liveStreamPackage = liveStreamPackage;
            liveTipContentPackage.photoPackage = photoPackage2;
            ClientLogger.logShowEvent(3, liveTipPackage, liveTipContentPackage, null, null);
        }
        // Rank, rank-gather, acquaintance-zone and mini-app feeds override the action chosen above
        // with 0 and identify the element through action2 and their own params. Every other feed
        // lets CityMapper fill the package from the view.
        Object feed = photo.mEntity;

        if (feed instanceof RankFeed) {
            elementPackage.action2 = "FEED_RANK_ENTRANCE";
            elementPackage.action = 0;
            RankFeed rankFeed = (RankFeed) feed;
            RankInfo rankInfo = ((FeedExtras) rankFeed).get(RankInfo.class);
            String params = "";
            // Without RankInfo the params stay an empty string; feed_pos here is the one-based
            // list index.
            if (rankInfo != null) {
                ParamsBuilder rankParams = new ParamsBuilder();
                rankParams.params.put("feed_type", FeedType.RANK_FEED.toInt());
                rankParams.params.put("feed_pos", FeedInfo.getListIndex(rankFeed) + 1);
                rankParams.params.put("rank_id", StringUtils2.emptyIfNull(rankInfo.mRankId));
                rankParams.params.put("rank_updatetime", StringUtils2.emptyIfNull(rankInfo.mUpdateTime));
                rankParams.params.put("rank_type", rankInfo.mType);
                rankParams.params.put("rank_type_name", StringUtils2.emptyIfNull(rankInfo.mTypeName));
                rankParams.params.put("rank_city", StringUtils2.emptyIfNull(rankInfo.mCity));
                rankParams.params.put("cover_id", ((FeedExtras) rankFeed).get(CoverMeta.class) == null
                        ? ""
                        : ((FeedExtras) rankFeed).get(CoverMeta.class).mCoverId);
                params = rankParams.build();
            }
            elementPackage.params = params;
        } else if (feed instanceof RankGatherFeed) {
            elementPackage.action2 = "NEARBY_FEED_CARD";
            elementPackage.action = 0;
            RankGatherMeta rankGatherModel = ((FeedExtras) feed).get(RankGatherMeta.class);
            String params = "";
            // Without RankGatherMeta the params stay empty. Here feed_pos comes from
            // getFeedPosition, while the one-based list index goes into feed_rank.
            if (rankGatherModel != null) {
                ParamsBuilder gatherParams = new ParamsBuilder();
                gatherParams.params.put("feed_id", StringUtils2.emptyIfNull(rankGatherModel.mId));
                gatherParams.params.put("feed_type", FeedType.LOCAL_RANK_GATHER.toInt());
                gatherParams.params.put("feed_content_type", rankGatherModel.mContentType);
                gatherParams.params.put("feed_title", StringUtils2.emptyIfNull(rankGatherModel.mTitle));
                gatherParams.params.put("feed_content", StringUtils2.emptyIfNull(rankGatherModel.mContent));
                gatherParams.params.put("feed_pos", FeedInfo.getFeedPosition((BaseFeed) feed));
                gatherParams.params.put("feed_rank", FeedInfo.getListIndex((BaseFeed) feed) + 1);
                // The tracking ext params are added only when present, as their string form.
                if (rankGatherModel.mEventTrackingExtParams != null) {
                    gatherParams.params.put("feed_params", StringUtils2.emptyIfNull(rankGatherModel.mEventTrackingExtParams.toString()));
                }
                params = gatherParams.build();
            }
            elementPackage.params = params;
        } else if (feed instanceof AcquaintanceZoneFeed) {
            elementPackage.action2 = "AGGREGATE_ENTRANCE";
            elementPackage.action = 0;
            elementPackage.params = CityMapper.buildAggregateParams((AcquaintanceZoneFeed) feed);
        } else if (feed instanceof MiniAppFeed) {
            elementPackage.action2 = "MP_CARD";
            elementPackage.action = 0;
            elementPackage.params = CityMapper.buildFeedParams((BaseFeed) feed);
        } else {
            CityMapper.fillElementPackage(photoView, elementPackage, (BaseFeed) feed, false);
        }

        // Expose details are appended after the kind-specific fields so every branch gets them.
        // The page show event then carries contentWrapper, which is non-null only for templates
        // with meta.
        CityMapper.appendExposeDetail(elementPackage, exposeDetailInfo, photo.mEntity);
        ClientLogger.logPageShowEvent("", photoLogger, 3, elementPackage, null, contentPackage, contentWrapper, null, false, photoView);
    }

    /**
     * Returns true when no show event is due. A SinglePoiAggregateFeed is skipped only once shown.
     * Any other photo is skipped if already shown, or if it is neither an AcquaintanceZoneFeed nor
     * has a KWAI_IMAGE_CALLER_CONTEXT cover extra. For example, an unshown video without that
     * extra is skipped until the extra is set.
     */
    public boolean shouldSkipExposure(QPhoto photo) {
        final BaseFeed feed = photo.mEntity;
        return (feed instanceof SinglePoiAggregateFeed)
                ? photo.isShowed()
                : (photo.isShowed()
                ||
                !((photo.mEntity instanceof AcquaintanceZoneFeed)
                        || photo.getCoverMetaExtra("KWAI_IMAGE_CALLER_CONTEXT") != null));
    }

    @Override
    public void onUnbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        logger = null;
    }

    @Override
    public void reportExposure() {
        // The constructor is the only place in this class that registers, so after this
        // unsubscription only direct calls run further rounds. The current round still completes.
        if (hasPendingUnbind && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        boolean hasNotReportedPhotosAfterFirstScreen = false;

        // The furthest position is kept across rounds. If lastPosition was 20 and the list now
        // shows up to 12, this round still scans up to 20. The value stays -1 only when both
        // sources are -1.
        final int lastVisibleItemPosition = Math.max(((RecyclerPresenter) this).findLastVisibleItemPosition(), super.lastPosition);
        super.lastPosition = lastVisibleItemPosition;

        if (lastVisibleItemPosition != -1) {
            final List<QPhoto> photos = ((BaseDownloadAdapter) super.pageAdapter).getList();
            final int realItemCount = super.recyclerView.getAdapter().getItemCount();

            // The position is clamped to the adapter's item count, then shifted by the header
            // count to turn an adapter position into a list index. For example, position 10 with 2
            // headers gives index 8, which is then capped at photos.size() - 1.
            int tmpLastVisibleItemPosition = Math.min(lastVisibleItemPosition, realItemCount - 1);
            if (super.recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
                tmpLastVisibleItemPosition -= ((HeaderFooterAdapter) super.recyclerView.getAdapter()).getHeaderCount();
            }

            int lastVisibleItemIndex =
                    Math.min(photos.size() - 1, tmpLastVisibleItemPosition);

            // headerCount holds the first visible adapter position. Subtracting it below maps a
            // list index to an index among the RecyclerView's attached children.
            final int headerCount = ((RecyclerPresenter) this).findFirstVisibleItemPosition();
            final int wrappedAdapterCount;
            if (super.recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
                wrappedAdapterCount = ((HeaderFooterAdapter) super.recyclerView.getAdapter()).getHeaderCount();
            } else {
                wrappedAdapterCount = 0;
            }

            // These are running sums of cover aspect ratios per column; each qualifying photo goes
            // to the column with the smaller sum, left on ties. With ratios 0.75, 1.0 and 0.5: the
            // first goes left (0 <= 0), the second right (0.75 > 0), and the third left (0.75 <=
            // 1.0).
            float leftPhotoRatio = 0;
            float rightPhotoRatio = 0;
            for (int cursor = 0; cursor <= lastVisibleItemIndex; cursor++) {
                final QPhoto photo = photos.get(cursor);
                // Only SinglePoiAggregateFeeds, or photos with a non-empty id that isFiltered does
                // not reject, take part. Other photos get no column, position, visibility event or
                // show log.
                if ((photo.mEntity instanceof SinglePoiAggregateFeed) ||
                        (!StringUtils2.isEmpty((CharSequence) photo.getPhotoId()) && !((RecyclerPresenter) this).isFiltered(photo))) {
                    // 标记每张图片在偶数列还是奇数列
                    final int direction;
                    if (leftPhotoRatio <= rightPhotoRatio) {
                        direction = 1;
                        leftPhotoRatio += photo.getCoverAspectRatioPrioritizeAdCover();
                    } else {
                        direction = 2;
                        rightPhotoRatio += photo.getCoverAspectRatioPrioritizeAdCover();
                    }

                    photo.setDirection(direction);
                    // The position stored is the zero-based list index, the same one passed to
                    // logPhotoShow.
                    photo.setPosition(cursor);

                    View photoView = null;
                    // Child index = list index + header count - first visible position; for
                    // example, index 5 with 1 header and first visible 3 gives child 3. A negative
                    // result means the item lies above the attached children, so no view is looked
                    // up. getChildAt returns null past the last child.
                    int photoViewPosition = cursor + wrappedAdapterCount - headerCount;
                    if (photoViewPosition >= 0) {
                        photoView = ((ViewGroup) super.recyclerView).getChildAt(photoViewPosition);
                    }

                    if (photoView != null) {
                        List<QPhoto> fin = ((BaseDownloadAdapter) super.pageAdapter).getList();

                        int[] xy = new int[2];
                        Context context = ((ViewGroup) super.recyclerView).getContext();

                        if (screenHeight <= 0) {
                            if (context instanceof Activity) {
                                screenHeight = ScreenUtils.getActivityHeight((Activity) context);
                            } else {
                                screenHeight = ScreenUtils.getScreenHeight(context);
                            }
                        }

                        photoView.getLocationOnScreen(xy);
                        final int currentItemTop = xy[1];
                        // Only items whose top edge lies strictly inside the screen are recorded
                        // as interacted and get a FeedVisibleEvent. The ratio is the distance from
                        // the item top to the screen bottom over the item height: screen 2000, top
                        // 1400 and height 1000 give 0.6. Values above 1 mean the whole item fits.
                        if (currentItemTop > 0 && currentItemTop < screenHeight) {
                            BaseFeed photoEntity = fin.get(cursor).mEntity;
                            SingletonRegistry.get(FeedInteractionTracker.class).record(photoEntity, "key_enteraction", 1);
                            FeedVisibleEvent visibleEvent = new FeedVisibleEvent(photoEntity, (screenHeight - xy[1]) * 1.0f / photoView.getHeight());
                            visibleEvent.view = photoView;
                            SingletonRegistry.get(VisibleEventDispatcher.class).dispatch(visibleEvent);
                        }
                    }

                    // The photo is marked shown before logging, so shouldSkipExposure rejects it
                    // in later rounds and each photo is logged once while the flag stays set.
                    if (!this.shouldSkipExposure(photo)) {
                        photo.setShowed(true);
                        PhotoLogger.onPhotoShown(photo);
                        this.logPhotoShow(photo, cursor, photoView, logger);

                        // WebP cover stats are recorded only when the page host is a BaseFragment.
                        // hasWebp is true when the cover meta has a non-empty mWebpGifUrls list.
                        if (pageListener instanceof BaseFragment) {
                            String pageKey = ((BaseFragment) pageListener).getPage2();
                            boolean hasWebp = photo.getCoverMeta() == null ? false : photo.getCoverMeta().mWebpGifUrls != null && !photo.getCoverMeta().mWebpGifUrls.isEmpty();
                            SingletonRegistry.get(WebpCoverMonitor.class).onCoverShown(pageKey, hasWebp);
                        }
                        hasNotReportedPhotosAfterFirstScreen = true;
                    }
                }
            }
        }

        // Records whether this round logged any photo; the next round reads it to decide whether
        // to unsubscribe.
        hasPendingUnbind = hasNotReportedPhotosAfterFirstScreen;
    }

    /**
     * Delivered on the main thread, which the child view lookups and getLocationOnScreen calls in
     * reportExposure require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExposureCheckEvent event) {
        reportExposure();
    }
}

package app.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.Map;

import app.log.ClientLogger;

/**
 * Binds what a live stream's cover shows over its picture (the widget, the icon and tag, the
 * audience count's font) and logs what is shown and done on the cover.
 */
public class LiveCoverIconBinder {
    public static final String MEDIUM_FONT = "sans-serif-medium";

    /** Shows the widget's picture in the view; without a widget the view is hidden. */
    public static void bindCoverWidget(KwaiImageView view, LiveCoverWidgetModel widgetModel) {
        if (view == null) {
            return;
        }
        if (widgetModel == null || widgetModel.mImageUrls == null || widgetModel.mImageUrls.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.bindUrls(widgetModel.mImageUrls.toArray(new CDNUrl[0]));
    }

    /** Shows the widget's picture in the icon view; the tag view gives way to it. */
    public static void bindCoverWidget(LiveCoverWidgetModel widgetModel, KwaiImageView iconView, TextView tagView) {
        bindCoverWidget(iconView, widgetModel);
        if (tagView != null) {
            tagView.setVisibility(View.GONE);
        }
    }

    public static void bindWidget(KwaiImageView view, LiveCoverWidgetModel widgetModel) {
        bindCoverWidget(view, widgetModel);
    }

    public static void bindWidgetIcon(KwaiImageView view, LiveCoverWidgetModel widgetModel) {
        bindCoverWidget(view, widgetModel);
    }

    /** Shows the cover's tag text; without one, tag and icon are hidden. */
    public static void bindCoverIcons(LiveStreamModel.LiveCoverIconInfo iconInfo, KwaiImageView iconView, TextView tagView) {
        boolean hasTag = iconInfo != null && !TextUtils.isEmpty(iconInfo.mCoverTag);
        if (tagView != null) {
            tagView.setText(hasTag ? iconInfo.mCoverTag : "");
            tagView.setVisibility(hasTag ? View.VISIBLE : View.GONE);
        }
        if (iconView != null) {
            iconView.setVisibility(hasTag ? View.VISIBLE : View.GONE);
        }
    }

    public static void bindCoverIcon(LiveStreamModel.LiveCoverIconInfo iconInfo, KwaiImageView iconView, TextView tagView) {
        bindCoverIcons(iconInfo, iconView, tagView);
    }

    public static void bindTypeface(TextView view, String family) {
        if (view != null) {
            view.setTypeface(Typeface.create(family, view.getTypeface() == null ? Typeface.NORMAL : view.getTypeface().getStyle()));
        }
    }

    public static void setTypeface(TextView view, String family) {
        bindTypeface(view, family);
    }

    /** The audience count and a rank are shown in the medium font. */
    public static void bindAudienceIcon(TextView view, Context context) {
        bindTypeface(view, MEDIUM_FONT);
    }

    public static void bind(TextView view, Context context) {
        bindTypeface(view, MEDIUM_FONT);
    }

    /** The play config that replaced another: logged, the cover reads the new one. */
    public static void update(Object oldConfig, Object newConfig) {
        ClientLogger.log("LIVE_PLAY_CONFIG_UPDATE", oldConfig, newConfig);
        // the room's config object (which its presenters and player hold) takes the new values
        if (oldConfig instanceof com.kuaishou.android.live.model.QLivePlayConfig
                && newConfig instanceof com.kuaishou.android.live.model.QLivePlayConfig && oldConfig != newConfig) {
            com.kuaishou.android.live.model.QLivePlayConfig target = (com.kuaishou.android.live.model.QLivePlayConfig) oldConfig;
            com.kuaishou.android.live.model.QLivePlayConfig source = (com.kuaishou.android.live.model.QLivePlayConfig) newConfig;
            target.mLiveStreamId = source.mLiveStreamId;
            target.mServerExpTag = source.mServerExpTag;
            target.mStreamType = source.mStreamType;
            target.mPatternType = source.mPatternType;
            target.mPlayUrls = source.mPlayUrls;
            target.mMultiResolutionPlayUrls = source.mMultiResolutionPlayUrls;
            target.mLiveAdaptiveManifests = source.mLiveAdaptiveManifests;
            target.mRace = source.mRace;
            target.mStat = source.mStat;
            target.mShouldUseHardwareDecoding = source.mShouldUseHardwareDecoding;
            target.mIsCdnOverload = source.mIsCdnOverload;
            target.mHosts = source.mHosts;
            target.mRequestCostTime = source.mRequestCostTime;
        }
    }

    /** The log content of a cover in a list: the stream and its position. */
    public static ClientContentWrapper.ContentWrapper buildContentWrapper(QPhoto photo, int index) {
        ClientContentWrapper.ContentWrapper wrapper = new ClientContentWrapper.ContentWrapper();
        ClientContentWrapper.MoreInfoPackage info = new ClientContentWrapper.MoreInfoPackage();
        info.id = photo == null || photo.getLiveStreamId() == null ? "" : photo.getLiveStreamId();
        info.index = String.valueOf(index);
        wrapper.moreInfoPackage = info;
        return wrapper;
    }

    static ClientContent.LiveStreamPackage streamPackage(LiveStreamFeed feed) {
        ClientContent.LiveStreamPackage streamPackage = new ClientContent.LiveStreamPackage();
        if (feed != null && feed.getId() != null) {
            streamPackage.liveStreamId = feed.getId();
        }
        return streamPackage;
    }

    public static void logCoverShow(LiveStreamFeed feed) {
        ClientLogger.logShowEvent("LIVE_COVER", streamPackage(feed));
    }

    public static void logCoverClick(LiveStreamFeed feed) {
        ClientLogger.logClickEvent("LIVE_COVER", streamPackage(feed));
    }

    /** A reason the user gave against a cover. */
    public static void handleNegativeFeedback(LiveStreamFeed feed, Object reason) {
        ClientLogger.logClickEvent("LIVE_COVER_NEGATIVE_FEEDBACK", streamPackage(feed), reason);
    }

    public static void updateCover(LiveStreamFeed feed, Object reason) {
        handleNegativeFeedback(feed, reason);
    }

    public static void reportShown(LiveStreamFeed feed) {
        ClientLogger.logShowEvent("LIVE_NEGATIVE_FEEDBACK", streamPackage(feed));
    }

    public static void reportSelected(LiveStreamFeed feed, Object tag) {
        ClientLogger.logClickEvent("LIVE_NEGATIVE_FEEDBACK", streamPackage(feed), tag);
    }

    public static void report(Map<String, String> params) {
        ClientLogger.logClickEvent("LIVE_ENTRY_OPTION", params);
    }

    public static void reportDefault() {
        ClientLogger.logClickEvent("LIVE_ENTRY_OPTION");
    }
}

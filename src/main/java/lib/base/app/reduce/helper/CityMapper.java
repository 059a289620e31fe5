package lib.base.app.reduce.helper;

import android.view.View;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;

import app.core.utility.Logger;
import app.log.ClientLogger;
import app.post.ParamsBuilder;

/**
 * Helpers of the home pages: whether a photo takes the photo reasons of the negative feedback
 * panel, the parameters and logs of home elements, and the one-time bubble flags.
 */
public class CityMapper {
    public static final String TAG = "CityMapper";

    /** The reminder bubble has been shown in this run of the app. */
    public static boolean reminderBubbleShown;
    /** Feeds show their tag. */
    public static boolean feedTagEnabled = true;

    /** A plain photo or video: no live stream. */
    public static boolean isNormalPhoto(QPhoto photo) {
        return photo != null && !photo.isLiveStream();
    }

    /** The parameters that name a user in a home element's log. */
    public static ParamsBuilder fromUser(User user) {
        ParamsBuilder builder = new ParamsBuilder();
        if (user != null) {
            builder.params.put("author_id", user.mId);
        }
        return builder;
    }

    /** Takes a follow update's tip off the follow tab. */
    public static void dismiss(app.main.client.tip.FollowTip tip) {
        tip.dismiss();
    }

    /** In the nasa home a floating icon sits above the bottom tab bar (48 dp higher). */
    public static void applyTo(com.yxcorp.gifshow.image.KwaiBindableImageView icon) {
        icon.setTranslationY(-48 * icon.getResources().getDisplayMetrics().density);
    }

    public static void report(String name, int type) {
        ClientLogger.logClickEvent(name, type);
    }

    public static void logClick(String name, int type) {
        ClientLogger.logClickEvent(name, type);
    }

    public static void logViewClick(String name, int type, View view) {
        ClientLogger.logClickEvent(name, type);
    }

    /** The name a bottom tab is logged under, from its reco id ("" for an unknown id). */
    public static String toLogTab(int recoId) {
        app.feed.exposure.HomeTab tab = app.feed.exposure.HomeTab.fromRecoId(recoId);
        return tab == null ? "" : tab.mTabId;
    }

    public static void logTabSwitch(Object fromTab, Object toTab) {
        ClientLogger.logClickEvent("HOME_TAB_SWITCH", fromTab, toTab);
    }

    public static void logMessage(String message) {
        Logger.info(TAG, message);
    }

    /** Logs the red dots under the given menu node. */
    public static void dumpRedDotTree(String message, int rootId) {
        Logger.info(TAG, message + rootId);
    }

    /**
     * The reasons a live cover's dislike panel offers ("often watched" covers): the server's list,
     * kept in the remote config under "oftenWatchDislikeReasons"; none until it sends them.
     */
    public static java.util.List<?> getCityList() {
        return app.config.RemoteConfig.getValue("oftenWatchDislikeReasons", java.util.List.class, null);
    }

    /**
     * The reasons a live card's negative feedback panel offers: the server's list, kept in the
     * remote config under "liveCoverNegativeReasons"; none until it sends them.
     */
    public static java.util.List<?> getNegativeReasons() {
        return app.config.RemoteConfig.getValue("liveCoverNegativeReasons", java.util.List.class, null);
    }

    /**
     * The feedback items a live square card's long press offers: the server's list, kept in the
     * remote config under "liveSquareFeedbackItems"; none until it sends them.
     */
    public static java.util.List<?> getFeedbackItems() {
        return app.config.RemoteConfig.getValue("liveSquareFeedbackItems", java.util.List.class, null);
    }

    /** Shows the feedback panel of a live square card: its feedback items, as the negative feedback panel does. */
    public static void showFeedbackDialog(com.yxcorp.gifshow.activity.GifshowActivity activity,
            app.base.core.feed.negative.NegativeFeedbackParams params) {
        if (params != null) {
            params.reasons = params.feedbackItems;
        }
        showNegativeFeedback(activity, params);
    }

    /**
     * Shows the negative feedback panel of the params over the activity: a list of its reasons;
     * the chosen one is posted as a NegativeFeedEvent on the photo's feed.
     */
    public static void showNegativeFeedback(com.yxcorp.gifshow.activity.GifshowActivity activity,
            app.base.core.feed.negative.NegativeFeedbackParams params) {
        if (activity == null || params == null || params.reasons == null || params.reasons.isEmpty()) {
            return;
        }
        final java.util.List<?> reasons = params.reasons;
        CharSequence[] labels = new CharSequence[reasons.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(reasons.get(i));
        }
        final com.kwai.framework.model.feed.BaseFeed feed = params.photo != null ? params.photo.mEntity : null;
        new android.app.AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> org.greenrobot.eventbus.EventBus.getDefault().post(
                        new app.framework.module.live.event.NegativeFeedEvent(feed, String.valueOf(reasons.get(which)), false)))
                .show();
    }

    /**
     * The reduce panel of a feed card: the reasons not to see the photo; the chosen one tells the
     * listener (which takes the photo off its list).
     */
    public static void showReducePanel(com.yxcorp.gifshow.activity.GifshowActivity activity, Object page, View anchor,
            View itemView, QPhoto photo, int pageType, int position, lib.base.app.home.feedback.PhotoReduceListener listener,
            com.yxcorp.gifshow.homepage.photoreduce.ReduceMode mode, boolean fromDetail, Object channel, Object extra) {
        if (activity == null || photo == null) {
            return;
        }
        final String[] reasons = activity.getResources().getStringArray(com.smile.gifmaker.R.array.home_reduce_reasons);
        new android.app.AlertDialog.Builder(activity)
                .setItems(reasons, (dialog, which) -> listener.onPhotoReduced(photo, reasons[which]))
                .show();
    }

    /**
     * Whether a card's long press opens its channel's reduce page (the server's switch
     * "enableChannelReduce"), rather than the list of reasons to reduce it.
     */
    public static boolean canShowReduce(android.app.Activity activity, int margin, boolean fromDetail) {
        return activity != null && app.config.RemoteConfig.isEnabled("enableChannelReduce");
    }

    /** The reasons a photo of a channel (or of none) may be reduced for: the home's reduce reasons. */
    public static java.util.List<String> buildReduceModels(QPhoto photo, com.kuaishou.android.model.feed.HotChannel channel) {
        if (photo == null) {
            return java.util.Collections.emptyList();
        }
        return java.util.Arrays.asList(base.util.AppEnv.application.getResources()
                .getStringArray(com.smile.gifmaker.R.array.home_reduce_reasons));
    }

    /** The reduce page of a card: the given reasons; the chosen one tells the listener. */
    public static void openReducePage(com.yxcorp.gifshow.activity.GifshowActivity activity, Object page, View anchor,
            View itemView, QPhoto photo, int margin, lib.base.app.home.feedback.PhotoReduceListener listener,
            Object extra, boolean fromDetail, java.util.List<?> reasons) {
        if (activity == null || photo == null || reasons == null || reasons.isEmpty()) {
            return;
        }
        final CharSequence[] labels = new CharSequence[reasons.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(reasons.get(i));
        }
        new android.app.AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> listener.onPhotoReduced(photo, labels[which].toString()))
                .show();
    }

    /** The reduce page of a channel's card (at its position): the reduce panel. */
    public static void openChannelReducePage(com.yxcorp.gifshow.activity.GifshowActivity activity, Object page, View anchor,
            View itemView, QPhoto photo, int margin, int position, lib.base.app.home.feedback.PhotoReduceListener listener,
            Object mode, boolean fromDetail, com.kuaishou.android.model.feed.HotChannel channel, Object extra) {
        showReducePanel(activity, page, anchor, itemView, photo, margin, position, listener, null, fromDetail, channel, extra);
    }

    /** Whether the city is the one the device was last located in (the user's home city). */
    public static boolean isCurrentCity(app.shared.feature.city.model.CityInfo city) {
        return city != null && app.local.home.header.city.CityStore.isSameCity(city, app.local.home.header.city.CityStore.getHomeCity());
    }

    /** The user's home city as the local page shows it: a copy marked local (null stays null). */
    public static app.shared.feature.city.model.CityInfo map(app.shared.feature.city.model.CityInfo city) {
        if (city == null) {
            return null;
        }
        app.shared.feature.city.model.CityInfo local = new app.shared.feature.city.model.CityInfo();
        local.mCityName = city.mCityName;
        local.mPinYin = city.mPinYin;
        local.mLatitude = city.mLatitude;
        local.mLongitude = city.mLongitude;
        local.mIsLocal = true;
        return local;
    }

    /** The home's icon config (the server's "homeIconConfig"), null without one. */
    public static app.model.HomeIconConfig getHomeIconConfig() {
        return app.config.RemoteConfig.getValue("homeIconConfig", app.model.HomeIconConfig.class, null);
    }

    /** The home's left icon (the home icon config's), null without one. */
    public static String getIconUrl() {
        app.model.HomeIconConfig config = getHomeIconConfig();
        return config == null || android.text.TextUtils.isEmpty(config.mHomeIconUrl) ? null : config.mHomeIconUrl;
    }

    /** The log params of an acquaintance zone card: its id and feed type. */
    public static String buildAggregateParams(model.feed.base.AcquaintanceZoneFeed feed) {
        return buildFeedParams(feed);
    }

    /** The log params of a feed card: its id and feed type. */
    public static String buildFeedParams(com.kwai.framework.model.feed.BaseFeed feed) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.params.put("feed_id", app.utility.StringUtils2.emptyIfNull(feed.getId()));
        builder.params.put("feed_type", app.feed.util.FeedHelper.getFeedType(feed).toInt());
        return builder.build();
    }

    /** Names a shown card's element after its feed (its view aside) unless a type set a name; the feed's params go with it. */
    public static void fillElementPackage(View view, com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage element,
            com.kwai.framework.model.feed.BaseFeed feed, boolean clicked) {
        element.params = buildFeedParams(feed);
    }

    /** Adds to a shown card's params how many cards its page held (when the page's adapter told it). */
    public static void appendExposeDetail(com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage element,
            app.feed.exposure.ExposeDetailInfo info, com.kwai.framework.model.feed.BaseFeed feed) {
        if (info == null) {
            return;
        }
        com.google.gson.JsonObject params = app.utility.StringUtils2.isEmpty((CharSequence) element.params)
                ? new com.google.gson.JsonObject() : com.google.gson.JsonParser.parseString(element.params).getAsJsonObject();
        params.addProperty("feed_count", info.itemCount);
        element.params = params.toString();
    }

    /** Keeps the reasons of the given type (a reason with no type stays). */
    public static void filterReasonsByType(java.util.ArrayList reasons, String type) {
        if (reasons == null) {
            return;
        }
        java.util.Iterator it = reasons.iterator();
        while (it.hasNext()) {
            Object reason = it.next();
            if (reason instanceof java.util.Map && ((java.util.Map) reason).get("type") != null
                    && !type.equals(String.valueOf(((java.util.Map) reason).get("type")))) {
                it.remove();
            }
        }
    }

    /** The reasons a card of the channel (or of none) may be reduced for. */
    public static java.util.List<String> getReasons(QPhoto photo, com.kuaishou.android.model.feed.HotChannel channel) {
        return buildReduceModels(photo, channel);
    }

    /** Whether a long press reduces the card at once as similar (the server's switch "enableSimpleReduce"). */
    public static boolean shouldShowSimpleReduce(android.app.Activity activity, int pageType, boolean fromDetail) {
        return activity != null && app.config.RemoteConfig.isEnabled("enableSimpleReduce");
    }

    /**
     * The panel of the reasons a card may be reduced for (a reason's "name" when it has one); the
     * chosen one tells the listener; the visibility listener hears the panel show and go.
     */
    public static void showReasonPanel(com.yxcorp.gifshow.activity.GifshowActivity activity, Object page, View anchor,
            View container, QPhoto photo, int pageType, lib.base.app.home.feedback.PhotoReduceListener listener, Object extra,
            boolean longPress, boolean showList, boolean isFrequentUser, java.util.List<?> reasons,
            app.popup.PopupInterface.OnVisibilityListener visibilityListener) {
        if (activity == null || photo == null || reasons == null || reasons.isEmpty()) {
            return;
        }
        final CharSequence[] labels = new CharSequence[reasons.size()];
        for (int i = 0; i < labels.length; i++) {
            Object reason = reasons.get(i);
            labels[i] = reason instanceof java.util.Map && ((java.util.Map) reason).get("name") != null
                    ? String.valueOf(((java.util.Map) reason).get("name")) : String.valueOf(reason);
        }
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity)
                .setItems(labels, (d, which) -> listener.onPhotoReduced(photo, labels[which].toString()))
                .create();
        if (visibilityListener != null) {
            dialog.setOnShowListener(d -> visibilityListener.onShow(null));
            dialog.setOnDismissListener(d -> visibilityListener.onDismiss(null, 4));
        }
        dialog.show();
    }

    /** Shows the follow asked for on the user at once (FOLLOWING, or UNFOLLOW) while its request goes. */
    public static void update(User user, boolean following) {
        app.util.CommonUtils.updateFollowStatus(user, following ? User.FollowStatus.FOLLOWING : User.FollowStatus.UNFOLLOW);
    }

    /** The cache key of a hot channel's feed: its id, and its sub-channel's when it has one. */
    public static String toCacheKey(com.kuaishou.android.model.feed.HotChannel channel) {
        return android.text.TextUtils.isEmpty(channel.mSubChannelId) ? "channel_" + channel.mId
                : "channel_" + channel.mId + "_" + channel.mSubChannelId;
    }

    /** The city names the cards map a location to (none known here: an empty map). */
    public static java.util.Map<String, String> getMapping() {
        return new java.util.HashMap<>();
    }
}

package app.home.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the app's layouts: with a given inflater, in a context, or for a parent whose layout
 * params the view takes.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflater.inflate(layoutId, parent, attachToParent);
    }

    /** The layout made for the parent (its layout params), not yet added to it. */
    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflate(inflater, layoutId, parent, false);
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(LayoutInflater.from(context), layoutId, parent, attachToParent);
    }

    /** The layout inflated under the parent (attached to it when there is one). */
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    public static View inflate(Context context, int layoutId) {
        return inflate(context, layoutId, null, false);
    }

    /** A row of the parent's list, laid out for it but not added to it. */
    public static View inflateItem(ViewGroup parent, int layoutId) {
        return inflate(parent.getContext(), layoutId, parent, false);
    }

    public static View inflate(ViewGroup parent, int layoutId, boolean attachToParent) {
        return inflate(parent.getContext(), layoutId, parent, attachToParent);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId, false);
    }

    /** A view of the layout made for the parent (its layout params), not yet added to it. */
    public static View inflateInto(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId, false);
    }

    /** A live feedback choice that is logged: any but cancelling. */
    /** The log params of a home prompt of the type. */
    public static String buildParams(int type) {
        app.post.ParamsBuilder builder = new app.post.ParamsBuilder();
        builder.params.put("type", type);
        return builder.build();
    }

    /** Shows the drawable tinted with the colour (a "#rrggbb" text), or with the colour resource when none is given. */
    public static void setTintedImage(android.widget.ImageView view, int drawableRes, String color, int defaultColorRes) {
        int tint;
        try {
            tint = color != null ? android.graphics.Color.parseColor(color) : view.getContext().getColor(defaultColorRes);
        } catch (IllegalArgumentException e) {
            tint = view.getContext().getColor(defaultColorRes);
        }
        view.setImageResource(drawableRes);
        view.setColorFilter(tint);
    }

    /** The operation tab's log params: its id. */
    public static String getParams() {
        return buildParamsOf("tab_id", com.yxcorp.gifshow.homepage.helper.ActivityTabUtil.getActivityTabId());
    }

    private static String buildParamsOf(String key, Object value) {
        app.post.ParamsBuilder builder = new app.post.ParamsBuilder();
        builder.params.put(key, value);
        return builder.build();
    }

    /** The operation tab's order info for its log: none is kept here, so an empty one. */
    public static com.kuaishou.client.log.content.packages.nano.ClientContent.KsOrderInfoPackage getOrderInfoPackage() {
        return new com.kuaishou.client.log.content.packages.nano.ClientContent.KsOrderInfoPackage();
    }

    /** Shows the permission prompt once per run while the home's permissions are not granted. */
    public static void showIfNeed(android.app.Activity activity) {
        PermissionPrompt.showIfNeed(activity);
    }

    /** The home page starts: no permission prompt is showing yet. */
    public static void init() {
        app.singleton.SingletonRegistry.get(app.main.core.prompt.dialog.state.PermissionState.class).setShowing(false);
    }

    public static boolean isSelectionReportable(String tag) {
        return tag != null && !"cancel".equals(tag);
    }

    /**
     * Carries out a live feedback choice: "reduce" takes the stream out of the lists showing it.
     */
    public static void handleFeedback(String tag, com.yxcorp.gifshow.activity.GifshowActivity activity,
            com.kwai.framework.model.feed.BaseFeed feed, boolean live) {
        if ("reduce".equals(tag)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.LiveStreamEvent(feed.getId()));
        }
    }

    /** A negative feedback reason that dislikes the content (not cancelling, not a report). */
    public static boolean isDislikeReason(String reason) {
        return reason != null && !reason.isEmpty() && !"cancel".equals(reason) && !reason.startsWith("report");
    }

    /** Whether a negative feedback's reason is one the live cards log (a reason id given). */
    public static boolean isSupported(String reason) {
        return reason != null && !reason.isEmpty();
    }

    /** Whether a negative feedback's reason changes a live card (any reason given but cancel). */
    public static boolean isValidReason(String reason) {
        return isSupported(reason) && !"cancel".equals(reason);
    }

    /** Whether a reduce reason of a live room is logged (the same reasons as isSupported). */
    public static boolean shouldLog(String reason) {
        return isSupported(reason);
    }

    /** Whether a feedback reason on a live square card is logged (the same reasons as isSupported). */
    public static boolean shouldReport(String reason) {
        return isSupported(reason);
    }

    /** Logs a feed survey cover shown on a page (its type, the survey's params, the card's one-based position). */
    public static void logShow(Object page, String coverType, String params, int position, String extra) {
        logSurvey("SURVEY_COVER_SHOW", page, coverType, params, position, extra);
    }

    public static void logClose(Object page, String coverType, String params, int position, String extra) {
        logSurvey("SURVEY_COVER_CLOSE", page, coverType, params, position, extra);
    }

    public static void logSubmit(Object page, String coverType, String params, int position, String extra) {
        logSurvey("SURVEY_COVER_SUBMIT", page, coverType, params, position, extra);
    }

    private static void logSurvey(String action, Object page, String coverType, String params, int position, String extra) {
        app.log.ClientLogger.logEvent(action, coverType + "&" + params + "&position=" + position + "&exp_tag=" + extra,
                page == null ? "" : page.getClass().getSimpleName());
    }

    /** The home top bar's config (the server's "homeActionBarConfig") through the function; the default without one. */
    public static Object applyConfig(com.google.common.base.Function<app.home.config.ActionBarConfig, ?> function, Object defaultValue) {
        app.home.config.ActionBarConfig config = app.config.RemoteConfig.getValue("homeActionBarConfig", app.home.config.ActionBarConfig.class, null);
        return config == null ? defaultValue : function.apply(config);
    }

    /** The colour a text gives ("#RRGGBB"), the default when it gives none or a wrong one. */
    public static Integer parseColor(String color, int defaultColor) {
        try {
            return android.text.TextUtils.isEmpty(color) ? defaultColor : android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}

package app.tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;

import app.gate.EmptyState;

/**
 * Shows a state's tip (loading, empty, failed) over a view, and hides it. The view is wrapped once
 * in a frame that holds its tips; a frame view holds them itself.
 */
public final class EmptyStateBinder {
    private EmptyStateBinder() {
    }

    /** Shows the state's tip over the view, making it the first time; returns the tip. */
    /** Whether the home's splash shows over the page: the splash ad SDK is not here, so it never does. */
    public static boolean isSplashShowing() {
        return false;
    }

    public static View show(View host, EmptyState state) {
        ViewGroup container = container(host);
        View tip = findTip(container, state);
        if (tip == null) {
            tip = LayoutInflater.from(host.getContext()).inflate(state.layoutId, container, false);
            tip.setTag(com.smile.gifmaker.R.id.tips_state, state);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    tip.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : tip.getLayoutParams().height);
            container.addView(tip, params);
        }
        tip.setVisibility(View.VISIBLE);
        tip.bringToFront();
        return tip;
    }

    /** Shows the state's tip over the view with what the builder sets on it. */
    public static View show(View host, EmptyState state, KwaiEmptyStateView.Builder builder) {
        View tip = show(host, state);
        builder.applyTo(tip);
        return tip;
    }

    public static View bind(View host, EmptyState state, KwaiEmptyStateView.Builder builder) {
        return show(host, state, builder);
    }

    /** Shows the tips of the states over the view. */
    public static void bind(View host, EmptyState[] states) {
        for (EmptyState state : states) {
            show(host, state);
        }
    }

    public static View showTips(View host, EmptyState state) {
        return show(host, state);
    }

    /** Hides the tips of the states over the view. */
    public static void hide(View host, EmptyState... states) {
        ViewGroup container = existingContainer(host);
        if (container == null) {
            return;
        }
        for (EmptyState state : states) {
            View tip = findTip(container, state);
            if (tip != null) {
                container.removeView(tip);
            }
        }
    }

    public static void hideTips(View host, EmptyState... states) {
        hide(host, states);
    }

    public static void hideStates(View host, EmptyState[] states) {
        hide(host, states);
    }

    /** Shows a tip view of the caller's own inside the container. */
    public static void show(ViewGroup container, View tip) {
        if (tip.getParent() != container) {
            if (tip.getParent() != null) {
                ((ViewGroup) tip.getParent()).removeView(tip);
            }
            container.addView(tip);
        }
        tip.setVisibility(View.VISIBLE);
    }

    public static void hide(ViewGroup container, View tip) {
        if (tip != null && tip.getParent() == container) {
            container.removeView(tip);
        }
    }

    private static View findTip(ViewGroup container, EmptyState state) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getTag(com.smile.gifmaker.R.id.tips_state) == state) {
                return child;
            }
        }
        return null;
    }

    private static ViewGroup existingContainer(View host) {
        if (isPlainFrame(host)) {
            return (ViewGroup) host;
        }
        Object parent = host.getParent();
        return parent instanceof FrameLayout && ((View) parent).getTag(com.smile.gifmaker.R.id.tips_state) == host
                ? (ViewGroup) parent : null;
    }

    private static ViewGroup container(View host) {
        ViewGroup existing = existingContainer(host);
        if (existing != null) {
            return existing;
        }
        ViewGroup parent = (ViewGroup) host.getParent();
        FrameLayout frame = new FrameLayout(host.getContext());
        frame.setTag(com.smile.gifmaker.R.id.tips_state, host);
        if (parent != null) {
            int index = parent.indexOfChild(host);
            ViewGroup.LayoutParams params = host.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(frame, index, params);
        }
        frame.addView(host, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    private static boolean isPlainFrame(View host) {
        return host.getClass() == FrameLayout.class;
    }

    /** The addresses of the urls, in order; an entry without one gives defaultUrl. */
    /**
     * Opens a business link's page (its scheme) with the picked link's sub type, service, data,
     * task and item in its query; those that are null or 0 are left out.
     */
    public static void openLink(android.app.Activity activity, String scheme, String subType, String serviceId,
            String extData, long taskId, String itemInfo, String itemName) {
        android.net.Uri.Builder uri = android.net.Uri.parse(scheme).buildUpon();
        String[][] params = {{"subType", subType}, {"serviceId", serviceId}, {"extData", extData},
                {"conversionTaskId", taskId == 0 ? null : String.valueOf(taskId)}, {"itemInfo", itemInfo}, {"itemName", itemName}};
        for (String[] param : params) {
            if (param[1] != null) {
                uri.appendQueryParameter(param[0], param[1]);
            }
        }
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, uri.build()));
    }

    public static String[] toUrls(java.util.List<com.yxcorp.gifshow.model.CDNUrl> urls, String defaultUrl) {
        if (urls == null) {
            return new String[0];
        }
        String[] result = new String[urls.size()];
        for (int i = 0; i < result.length; i++) {
            com.yxcorp.gifshow.model.CDNUrl url = urls.get(i);
            result[i] = url == null || url.mUrl == null ? defaultUrl : url.mUrl;
        }
        return result;
    }

    /** The first non-empty address of the urls, or "" when there is none. */
    public static String getUrl(com.yxcorp.gifshow.model.CDNUrl[] urls) {
        if (urls != null) {
            for (com.yxcorp.gifshow.model.CDNUrl url : urls) {
                if (url != null && url.mUrl != null && !url.mUrl.isEmpty()) {
                    return url.mUrl;
                }
            }
        }
        return "";
    }

    /** A magic face's tag showed on a feed's page (or was clicked there): logged as shown. */
    public static void bind(com.yxcorp.gifshow.model.MagicEmoji.MagicFace magicFace,
            com.kwai.framework.model.feed.BaseFeed feed, boolean clicked) {
        app.log.ClientLogger.logShowEvent("MAGIC_FACE_TAG", magicFace.mId, feed != null ? feed.getId() : null, clicked);
    }

    /** Hands the list's adapter to the callback, which shows the list's state (or reloads it when empty). */
    public static void bind(androidx.recyclerview.widget.RecyclerView.Adapter adapter,
            java.util.function.Consumer<androidx.recyclerview.widget.RecyclerView.Adapter> callback) {
        callback.accept(adapter);
    }

    /** A video at least as tall as 16:9 upright fills its container's height (its sides may be cut). */
    public static boolean shouldFitHeight(int videoWidth, int videoHeight) {
        return videoWidth > 0 && videoHeight * 9L >= videoWidth * 16L;
    }

    /** A picture's address: the first of its CDN urls, else the plain url. */
    public static String resolveUrl(com.yxcorp.gifshow.model.CDNUrl[] urls, String url) {
        return urls != null && urls.length > 0 && urls[0].mUrl != null ? urls[0].mUrl : url;
    }
}

/*
 * Collects the share panel's settings through chained setters, each of which returns the builder,
 * and turns them into a ShareRequest in build. Share actions and handlers for a channel and type
 * share one map keyed "channel:type", so a later registration for the same pair replaces the
 * earlier one. build reads the constructor's extras for the share model (a ShareExtras, or a
 * ShareBuilder's extras) and for the panel. It then copies the listener, the preferred platforms,
 * the content, the extra params and the actions into the request.
 */
package com.video.app.share;

import android.app.Activity;

import app.share.ShareModel;
import app.share.builder.ShareExtras;
import app.share.builder.ShareRequest;
import app.share.params.ShareLogParams;
import app.platform.share.ShareOperationBuilder;
import app.platform.share.SharePanel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** Builds the share panel's request: its channels, actions, handlers and what it logs. */
public class ShareDialogBuilder extends app.share.builder.BaseShareDialogBuilder implements ShareOperationBuilder {
    public final Activity activity;
    public final String subBiz;
    public final String shareId;
    public final Object[] extras;
    /**
     * Insertion-ordered, so the actions reach the request in the order their keys were first
     * added; replacing a key keeps its place.
     */
    public final Map<String, Object> actions = new LinkedHashMap<>();
    public final List<Object> handlers = new ArrayList<>();
    /**
     * Replaced as a whole by setPreferredPlatforms and setPlatformIds; build appends it to the
     * request's channels.
     */
    public final List<String> preferredPlatforms = new ArrayList<>();
    public final List<String> hiddenChannels = new ArrayList<>();
    public final List<Object> extraOperations = new ArrayList<>();
    public Object shareListener;
    public Object guideListener;
    public Object iconStyle;
    public Object guideIcon;
    public Object urlFactory;
    public ShareLogParams logParams;
    public String shareText;

    public ShareDialogBuilder(Activity activity, String subBiz, String shareId, Object... extras) {
        this.activity = activity;
        this.subBiz = subBiz;
        this.shareId = shareId;
        this.extras = extras;
    }

    /**
     * A null channel becomes empty, so key(null, "CARD") is ":CARD"; the type is used as given.
     */
    private static String key(String channel, String type) {
        return (channel == null ? "" : channel) + ":" + type;
    }

    public ShareDialogBuilder addShareAction(String channel, String type, Object action) {
        actions.put(key(channel, type), action);
        return this;
    }

    public ShareDialogBuilder putHandler(String channel, String type, Object handler) {
        // Goes into the same map as the actions, so a handler for a channel and type replaces any
        // action already registered for that pair.
        return addShareAction(channel, type, handler);
    }

    @Override
    public ShareDialogBuilder addHandler(String platform, String type, Supplier<Object> factory) {
        // The factory itself is stored, not called, so the request's actions hold the Supplier.
        return addShareAction(platform, type, factory);
    }

    /**
     * Unkeyed handlers go to their own list, apart from the channel map.
     */
    public ShareDialogBuilder addHandler(Object handler) {
        handlers.add(handler);
        return this;
    }

    public ShareDialogBuilder setShareListener(Object listener) {
        shareListener = listener;
        return this;
    }

    public ShareDialogBuilder setGuideListener(Object listener) {
        guideListener = listener;
        return this;
    }

    public ShareDialogBuilder setIconStyle(Object style) {
        iconStyle = style;
        return this;
    }

    public ShareDialogBuilder setGuideIcon(Object icon) {
        guideIcon = icon;
        return this;
    }

    public ShareDialogBuilder setPreferredPlatforms(Collection<String> platforms) {
        // Clears first, so each call replaces the list rather than adding to it.
        preferredPlatforms.clear();
        preferredPlatforms.addAll(platforms);
        return this;
    }

    public ShareDialogBuilder setPlatformIds(Collection<String> platforms) {
        return setPreferredPlatforms(platforms);
    }

    public ShareDialogBuilder setHiddenChannels(Collection<String> channels) {
        hiddenChannels.clear();
        hiddenChannels.addAll(channels);
        return this;
    }

    public ShareDialogBuilder setExtraOperations(Collection<?> operations) {
        extraOperations.clear();
        extraOperations.addAll(operations);
        return this;
    }

    public ShareDialogBuilder setUrlFactory(Object factory) {
        urlFactory = factory;
        return this;
    }

    public ShareDialogBuilder setLogParams(ShareLogParams params) {
        logParams = params;
        return this;
    }

    public ShareDialogBuilder setShareText(String text) {
        shareText = text;
        return this;
    }

    /** The request of the share, with the panel's share model when one was given. */
    public ShareRequest build() {
        // Scans every extra, and the last ShareExtras or ShareBuilder wins: extras (builderA,
        // extrasB) give extrasB.
        ShareExtras model = null;
        for (Object extra : extras) {
            if (extra instanceof ShareExtras) {
                model = (ShareExtras) extra;
            } else if (extra instanceof app.share.builder.ShareBuilder) {
                model = ((app.share.builder.ShareBuilder<?>) extra).mExtras;
            }
        }
        ShareRequest request = new ShareRequest(false, null, null, null, null, activity, subBiz, shareId, null, null,
                shareText, null, null, null, null, null, null, null, null, null, null, model, null,
                Observable.just(true), null);
        // Only a ShareModel carries a share object factory; any other model, or none, leaves it
        // null.
        request.shareObject = model instanceof ShareModel ? ((ShareModel) model).mShareObjectFactory : null;
        for (Object extra : extras) {
            // The last SharePanel among the extras becomes the panel.
            if (extra instanceof SharePanel) {
                request.panel = extra;
            }
        }
        // The guide listener takes precedence; the share listener is used only when no guide
        // listener was set.
        request.panelListener = guideListener != null ? guideListener : shareListener;
        request.channels.addAll(preferredPlatforms);
        // A null shareContent leaves the request's own value in place.
        if (shareContent != null) {
            request.shareContent = shareContent;
        }
        request.extraParams.putAll(extraParams);
        request.actions.putAll(actions);
        return request;
    }
}

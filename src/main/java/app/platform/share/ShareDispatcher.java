package app.platform.share;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.core.main.share.panel.ShareDialog;
import app.live.tab.session.SessionRequester;
import app.live.tab.session.ShareState;
import app.log.ClientLogger;
import app.share.ShareCallback;
import app.share.ShareModel;
import app.share.ShareOption;
import app.share.ShareTarget;
import app.share.ShareUrls;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareRequest;
import app.share.channel.ShareChannel;
import app.share.config.SharePhotoConfig;
import j.a.a.h.share2.ShareEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The share pipeline: a share's channels (forwards, platforms, strategies, by the name the page
 * registered each under) are offered on the share's panel (the request's own, else the app's
 * ShareDialog); the channel picked gets the share's request, and the share's requesters (a
 * ShareEventHandler first: logs, counts, action survey) are told of its state before and after.
 * Entry points: start() and dispatch() (the panel while no channel is selected), select(channel).
 */
public class ShareDispatcher {
    /** Told which channel a share went to. */
    public interface Listener {
        void onDispatched(String channel, Object handler);
    }

    public final Object config;
    public final Object listener;
    public final Map<String, Object> handlers = new LinkedHashMap<>();
    public final List<Object> strategies = new ArrayList<>();
    /** Told of each share's state. */
    public final List<SessionRequester> requesters = new ArrayList<>();
    public String selectedChannel;

    public ShareDispatcher(Object config, Object listener) {
        this.config = config;
        this.listener = listener;
        ShareRequest request = getRequest();
        requesters.add(new ShareEventHandler(request != null ? request.shareId : null,
                listener instanceof ShareCallback ? (ShareCallback) listener : null));
    }

    public ShareDispatcher addForward(String channel, Object forward) {
        handlers.put(channel, forward);
        return this;
    }

    public ShareDispatcher addForwards(Map<String, ?> forwards) {
        handlers.putAll(forwards);
        return this;
    }

    public ShareDispatcher addPlatform(String channel, Object platform) {
        return addForward(channel, platform);
    }

    public ShareDispatcher addChannel(String channel, Object strategy) {
        return addForward(channel, strategy);
    }

    public ShareDispatcher addChannels(Collection<?> operations) {
        strategies.addAll(operations);
        return this;
    }

    /** The operations' handlers by channel, as channels of their own. */
    public ShareDispatcher addChannels(Map<String, ?> operations) {
        return addForwards(operations);
    }

    public ShareDispatcher addStrategy(Object strategy) {
        strategies.add(strategy);
        return this;
    }

    public ShareDispatcher addOperationFactory(Object factory) {
        strategies.add(factory);
        return this;
    }

    public void select(String channel) {
        selectedChannel = channel;
    }

    /** The share's request: the config itself, or the photo config's. */
    public ShareRequest getRequest() {
        if (config instanceof ShareRequest) {
            return (ShareRequest) config;
        }
        return config instanceof SharePhotoConfig ? ((SharePhotoConfig) config).request : null;
    }

    /** Sends the share to the selected channel; with none selected, lets the viewer pick one first. */
    public void dispatch() {
        if (selectedChannel == null) {
            start();
            return;
        }
        String channel = selectedChannel;
        Object handler = handlers.get(channel);
        ShareRequest request = getRequest();
        ClientLogger.logEvent("share_dispatch", channel);
        ShareState state = createState(channel, handler, request);
        for (SessionRequester requester : requesters) {
            requester.onShareStateChanged(state);
        }
        if (handler instanceof SharePlatformHandler && request != null) {
            ((SharePlatformHandler) handler).share(request);
        }
        if (listener instanceof Listener) {
            ((Listener) listener).onDispatched(channel, handler);
        }
        for (SessionRequester requester : requesters) {
            requester.onShareStateCompleted(state);
        }
    }

    /**
     * Shows the share's panel, which dispatches to the channel picked: the request's own panel,
     * else the app's panel of the channels that share. With a channel selected, or nowhere to show
     * a panel, dispatches at once.
     */
    public void start() {
        ShareRequest request = getRequest();
        if (request != null && request.panel == null && selectedChannel == null
                && request.activity instanceof GifshowActivity) {
            request.channels.clear();
            for (Map.Entry<String, Object> entry : handlers.entrySet()) {
                if (entry.getValue() instanceof SharePlatformHandler) {
                    request.channels.add(entry.getKey());
                }
            }
            request.panel = ShareDialog.createPanel((GifshowActivity) request.activity);
        }
        if (request != null && request.panel instanceof SharePanel && selectedChannel == null) {
            ((SharePanel) request.panel).show(this, request);
            return;
        }
        if (selectedChannel == null && !handlers.isEmpty()) {
            selectedChannel = handlers.keySet().iterator().next();
        }
        dispatch();
    }

    /** The state the requesters are told of: the channel's target, the photo or page shared, its link. */
    public ShareState createState(String channel, Object handler, ShareRequest request) {
        ShareState state = new ShareState();
        state.target = handler instanceof ShareTarget ? (ShareTarget) handler : new ChannelTarget(channel);
        state.builder = new ShareState.Subject();
        state.params = new ShareState.Params();
        state.params.option = state.target.getShareOption();
        state.isValid = true;
        if (config instanceof SharePhotoConfig) {
            SharePhotoConfig photoConfig = (SharePhotoConfig) config;
            state.builder.feed = photoConfig.photo.mEntity;
            state.params.shareUrl = new ShareUrls.PhotoUrlFactory(photoConfig.photo)
                    .create(ShareChannel.Companion.config.getChannelCode());
        }
        if (request != null) {
            state.shareId = request.shareId;
            state.params.source = request.source;
            state.params.mode = request.mode;
            if (request.extras instanceof ShareModel) {
                ShareModel model = (ShareModel) request.extras;
                state.isValid = model.mShareEnabled;
                if (state.builder.feed == null) {
                    state.builder.feed = model.mPhoto;
                }
            } else if (request.extras instanceof ShareBuilder.ShareParams) {
                ShareBuilder.ShareParams params = (ShareBuilder.ShareParams) request.extras;
                state.builder.shareParams = params;
                if (state.builder.feed == null) {
                    state.builder.feed = params.feed != null ? params.feed : params.entity;
                }
                if (state.params.option != null && params.platformDataFactory != null) {
                    state.params.shareUrl = state.builder.getSharePlatformData(state.params.option).mShareUrl;
                }
            }
        }
        if (state.params.option != null) {
            state.params.option.url = state.params.shareUrl;
        }
        state.platformType = state.target.isNativeShare() ? 1 : 2;
        return state;
    }

    /** A channel as a share's target: a platform's channel is a share through that platform's app. */
    public static class ChannelTarget implements ShareTarget {
        public final String channel;

        public ChannelTarget(String channel) {
            this.channel = channel;
        }

        @Override
        public String getChannel() {
            return channel;
        }

        @Override
        public Enum<?> getShareType() {
            return Type.ofChannel(channel);
        }

        @Override
        public ShareOption getShareOption() {
            return new ShareOption(channel, ShareChannel.Companion.config.getChannelCode());
        }

        @Override
        public boolean isNativeShare() {
            return Type.ofChannel(channel) != Type.OTHER;
        }
    }
}

package app.platform.share;

import app.log.ClientLogger;
import app.share.builder.ShareRequest;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/**
 * Sends a share to the channel the viewer picks: the channel's handler (forward, platform or
 * strategy, by the name the page registered it under) takes the share's config.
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
    public String selectedChannel;

    public ShareDispatcher(Object config, Object listener) {
        this.config = config;
        this.listener = listener;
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

    /** Sends the share to the selected channel, or to the first registered one. */
    public void dispatch() {
        String channel = selectedChannel != null ? selectedChannel : handlers.keySet().stream().findFirst().orElse(null);
        Object handler = channel != null ? handlers.get(channel) : null;
        ClientLogger.logEvent("share_dispatch", channel);
        if (handler instanceof SharePlatformHandler && config instanceof ShareRequest) {
            ((SharePlatformHandler) handler).share((ShareRequest) config);
        }
        if (listener instanceof Listener) {
            ((Listener) listener).onDispatched(channel, handler);
        }
    }

    /** Shows the share's panel, which dispatches to the channel picked; without a panel, dispatches. */
    public void start() {
        if (config instanceof ShareRequest && ((ShareRequest) config).panel instanceof SharePanel) {
            ((SharePanel) ((ShareRequest) config).panel).show(this, (ShareRequest) config);
            return;
        }
        dispatch();
    }
}

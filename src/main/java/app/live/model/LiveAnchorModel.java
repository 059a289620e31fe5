package app.live.model;

import live.core.LiveBasicContext;
import live.push.config.LivePushConfig;

/**
 * The anchor's live room: its basic context, the stream's push config and the network module
 * that the pusher is told network changes through.
 */
public class LiveAnchorModel {
    public LiveBasicContext basicContext;
    public LivePushConfig streamConfig;
    public LiveNetworkModule networkModule = new LiveNetworkModule();
}

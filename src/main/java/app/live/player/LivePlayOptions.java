package app.live.player;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.yxcorp.gifshow.live.widget.LivePlayTextureView;

/**
 * What a live player is made with: the stream and its play config, the view it draws on, whether
 * it plays in the slide list, its adaptive options, and the log session it plays in.
 */
public class LivePlayOptions {
    public LiveStreamFeedWrapper feedWrapper;
    public QLivePlayConfig playConfig;
    public j.e0.z.b playerConfig;
    public LivePlayTextureView textureView;
    public boolean isLiveSlide;
    public boolean reusePlayer;
    public LivePlayer reusablePlayer;
    public boolean forceUseLowestQuality;
    /** Stats are reported at once rather than batched. */
    public boolean statRealtime;
    public String adaptiveStartOption;
    public String adaptiveSwitchOption;
    public String adaptiveBufferOption;
    public Object adaptiveConfig;
    public EventReceiver.Config eventConfig = new EventReceiver.Config();
    public CdnSwitcher.SwitchConfig cdnSwitchConfig = new CdnSwitcher.SwitchConfig();
    /** The log session the reconnector's requests carry. */
    public String reconnectConfig;
    public SessionParams sessionParams = new SessionParams();

    /** The log session a player plays in: where it was entered from and the page it is on. */
    public static class SessionParams {
        public String sessionId;
        public int entranceType;
        public int viewType;
        public String useSource;
        public SearchParams searchParams;
        public ClientEvent.UrlPackage urlPackage;
        /** Told of the session's stats. */
        public Object listener;
    }
}

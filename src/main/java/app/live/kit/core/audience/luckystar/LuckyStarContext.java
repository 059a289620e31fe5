package app.live.kit.core.audience.luckystar;

import app.live.kit.core.audience.luckystar.participate.LuckyStarCountdownManager;
import app.live.kit.core.audience.luckystar.participate.OnParticipateListener;
import app.live.kit.stream.LiveStreamInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The room's lucky star draw as its panel sees it: the stream, the draw's id, the draws the viewer
 * takes part in, what takes the participate button's tap, and the countdown to the draw.
 */
public class LuckyStarContext {
    public final LiveStreamInfo liveInfo;
    public String luckyStarId;
    public final Set<String> participatedIds = new HashSet<>();
    public OnParticipateListener participateListener;
    public Object countdownProvider = new LuckyStarCountdownManager();

    public LuckyStarContext(LiveStreamInfo liveInfo) {
        this.liveInfo = liveInfo;
    }
}

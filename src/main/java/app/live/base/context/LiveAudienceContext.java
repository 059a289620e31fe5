package app.live.base.context;

import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

import app.live.bizstate.LiveBizStateService;
import app.live.core.client.base.model.LiveStreamInfo;
import app.live.more.LiveMoreService;

/**
 * What the audience's room hands its presenters besides the stream: the stream as the live pages
 * see it, the log helper, the room's business states and its "more" panel. The room's LiveContext
 * is one.
 */
public class LiveAudienceContext extends app.live.core.show.context.caller.LiveCallerContext {
    public LiveStreamFeedWrapper feed;
    public LiveStreamInfo liveLogHelper;
    public final LiveBizStateService bizStateService = new LiveBizStateService();
    public final LiveMoreService moreService = new LiveMoreService();
}

/*
 * Follows the room's anchor when run. It reaches the room through the handler's entry presenter,
 * taking the stream info and feed from its LuckyStarRoom and the activity from the presenter.
 */
package app.live.kit.core.audience.luckystar;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.live.kit.core.audience.relation.LiveFollowHelper;
import app.live.kit.core.basic.source.LiveSourceHelper;
import app.live.kit.stream.LiveStreamInfo;

/** Follows the anchor for the draw that asks the viewer to join the fans group. */
public class ParticipateFollowRunnable implements Runnable {
    /**
     * Set once. Every run reads the presenter's current room.
     */
    final LiveLuckyStarEntryPresenter.ParticipateHandler handler;

    public ParticipateFollowRunnable(LiveLuckyStarEntryPresenter.ParticipateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        LiveLuckyStarEntryPresenter entry = handler.entryPresenter;
        // This is filled by the presenter's onBind, so run must come after a bind.
        LiveStreamInfo streamInfo = entry.liveContext.liveStreamInfo;
        // The source param is the feed's exp tag, or empty for a null feed. 105 is passed as the
        // follow source, and true asks to follow.
        LiveFollowHelper.followAnchor((GifshowActivity) entry.getActivity(), streamInfo, streamInfo.getAnchorUser(),
                LiveSourceHelper.getSourceParam(entry.liveContext.liveFeed), 105, true);
    }
}

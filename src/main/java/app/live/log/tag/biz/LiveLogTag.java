package app.live.log.tag.biz;

import app.feed.biz.BizInfo;

/**
 * The live areas that the live room's log lines are tagged with.
 */
public enum LiveLogTag implements BizInfo {
    CHAT,
    FANS_GROUP,
    FLOATING_WINDOW,
    FOLLOW_CACHE,
    GIFT,
    LIVE_AUDIENCE_CLOSE,
    LIVE_PLAY_CONFIG,
    LIVE_PROFILE,
    LUCKY_STAR,
    PLAYER,
    SCORE_RANK,
    SYDABEX;

    @Override
    public String getName() {
        return "Live" + name();
    }
}

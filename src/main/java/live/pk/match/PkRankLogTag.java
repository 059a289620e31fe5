package live.pk.match;

import app.feed.biz.BizInfo;

/**
 * The log tags of the PK rank game.
 */
public final class PkRankLogTag {
    public static final BizInfo AUDIENCE_MANAGER = () -> "PkRankAudienceManager";
    public static final BizInfo ANCHOR_MANAGER = () -> "PkRankAnchorManager";

    private PkRankLogTag() {
    }
}

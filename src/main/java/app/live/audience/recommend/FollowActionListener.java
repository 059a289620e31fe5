package app.live.audience.recommend;

import app.live.core.show.module.audience.recommend.model.item.RecommendUser;

/**
 * Told when a recommended user's follow button is tapped, and when the user's follow state
 * changed.
 */
public interface FollowActionListener {
    void onFollowClick(RecommendUser user);

    void onFollowStateChanged(RecommendUser user);
}

package social.follow.card;

import app.live.kit.core.audience.follow.FollowCardModel;

/**
 * Follows the user of a follow card when its button is tapped.
 */
public interface FollowCardCallback {
    void onFollow(FollowCardModel cardModel);
}

package app.platform.follow;

import app.availability.AvailabilityChecker;
import app.reco.tag.follow.FollowEvent;

/**
 * The follow plugin: told of the follows made outside the follow pages.
 */
public interface FollowPlugin extends AvailabilityChecker {
    void onFollowEvent(FollowEvent event);
}

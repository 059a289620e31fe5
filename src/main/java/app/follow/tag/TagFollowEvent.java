package app.follow.tag;

import app.reco.tag.follow.FollowEvent;

/**
 * A tag's follow request started or ended, as the tag's follow controls hear it: which tag, follow
 * or unfollow, how it went, and where it was asked from. Every FollowEvent is one.
 */
public class TagFollowEvent {
    public String tagId;
    public FollowEvent.FollowAction action;
    public FollowEvent.FollowResult result;
    public FollowEvent.FollowSource source;
}

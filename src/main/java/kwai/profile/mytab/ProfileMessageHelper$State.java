package kwai.profile.mytab;

/**
 * Which new messages the "me" tab's badge shows: none, new followers, new friends, or both. Each
 * message received or consumed moves the helper to the next state and tells whether the badge shows.
 */
public enum ProfileMessageHelper$State {
    NONE(false, false),
    FOLLOWER(true, false),
    FRIEND(false, true),
    BOTH(true, true);

    public final boolean newFollower;
    public final boolean newFriend;

    ProfileMessageHelper$State(boolean newFollower, boolean newFriend) {
        this.newFollower = newFollower;
        this.newFriend = newFriend;
    }

    static ProfileMessageHelper$State of(boolean newFollower, boolean newFriend) {
        return newFollower ? (newFriend ? BOTH : FOLLOWER) : (newFriend ? FRIEND : NONE);
    }

    private void moveTo(ProfileMessageHelper helper, ProfileMessageHelper$State next) {
        if (helper.state != next) {
            helper.state = next;
            helper.stateSubject.onNext(next != NONE);
        }
    }

    public void receiveNewFollowerMessage(ProfileMessageHelper helper) {
        moveTo(helper, of(true, newFriend));
    }

    public void consumeNewFollowerMessage(ProfileMessageHelper helper) {
        moveTo(helper, of(false, newFriend));
    }

    public void receiveNewFriendMessage(ProfileMessageHelper helper) {
        moveTo(helper, of(newFollower, true));
    }

    public void consumeNewFriendMessage(ProfileMessageHelper helper) {
        moveTo(helper, of(newFollower, false));
    }
}

package app.common.core.corona.event;

import com.yxcorp.gifshow.corona.response.CoronaFollowUserResponse;

/** An author of the followed list was picked: the list scrolls to them. */
public class FollowUserSelectedEvent {
    public final CoronaFollowUserResponse.FollowUser user;

    public FollowUserSelectedEvent(CoronaFollowUserResponse.FollowUser user) {
        this.user = user;
    }
}

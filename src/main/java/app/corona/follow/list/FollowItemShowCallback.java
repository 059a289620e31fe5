/*
 * Turns each batch of followed users the list tracker reports as shown into one log event, built
 * from the presenter's stat logger, with a user_ids parameter that lists their ids.
 */
package app.corona.follow.list;

import com.yxcorp.gifshow.corona.response.CoronaFollowUserResponse;

import java.util.List;

import app.common.core.corona.common.tracker.ListItemTracker;
import app.common.core.corona.log.ElementLogger;

/** Logs the followed authors that came on screen. */
public class FollowItemShowCallback implements ListItemTracker.Listener<CoronaFollowUserResponse.FollowUser> {
    private final CoronaFollowListPresenter presenter;

    public FollowItemShowCallback(CoronaFollowListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemsShown(List<CoronaFollowUserResponse.FollowUser> items) {
        ElementLogger.Builder builder = presenter.statLogger.newBuilder(1);
        StringBuilder ids = new StringBuilder();
        for (CoronaFollowUserResponse.FollowUser user : items) {
            // The separator goes before every id but the first, so ids 7, 9 and 12 give "7,9,12";
            // an empty batch still sends an event, with an empty user_ids.
            ids.append(ids.length() > 0 ? "," : "").append(user.mId);
        }
        builder.params.values.put("user_ids", ids.toString());
        builder.send();
    }
}

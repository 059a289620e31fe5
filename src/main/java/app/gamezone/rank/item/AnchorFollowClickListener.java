/*
 * Builds a throwaway User from the holder's current rank item, with its follow status taken from
 * mFollowing, and runs a follow or unfollow through FollowHelper. The subscription is added to the
 * holder's disposables, and errors go to ExceptionHandler along with the holder's activity.
 */
package app.gamezone.rank.item;

import android.view.View;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;

import app.main.client.helper.FollowHelper;

/**
 * A tap on an anchor's follow button: follows the anchor, or unfollows one already followed.
 */
public class AnchorFollowClickListener implements View.OnClickListener {
    private final AnchorRankViewHolder holder;

    public AnchorFollowClickListener(AnchorRankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        User anchor = new User(holder.item.mUserId, holder.item.mUserName, null, null, holder.item.mHeadUrls);
        anchor.setFollowStatus(holder.item.mFollowing ? User.FollowStatus.FOLLOWING : User.FollowStatus.UNFOLLOW);
        FollowHelper.Builder builder = new FollowHelper.Builder(anchor, "GAME_ANCHOR_RANK");
        // mFollowing decides both the status and this flag, so a followed anchor gets an unfollow
        // request; holder.item itself is not updated here.
        builder.unfollow = holder.item.mFollowing;
        holder.disposables.add(FollowHelper.execute(builder.build())
                .subscribe(user -> { }, error -> ExceptionHandler.handleException(holder.getActivity(), error)));
    }
}

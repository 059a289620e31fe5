package com.yxcorp.gifshow.detail.helper;

import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;

import app.detail.log.LogListener;
import app.follow.FollowRequest;
import app.inject.ValueHolder;
import app.main.client.helper.FollowHelper;
import net.toast.ToastUtil;

/**
 * Runs a photo page's follow button (the layout around its FollowView): a tap follows the photo's
 * author; the button goes once the author is followed (state 4), and shows while not (state 1)
 * unless it is held back.
 */
public class FollowViewHelper {
    public static final int STATE_UNFOLLOWED = 1;
    public static final int STATE_FOLLOWED = 4;

    public final GifshowActivity activity;
    public final QPhoto photo;
    public final User user;
    public final FollowView followView;
    public final FollowButtonLayout followButton;
    public final QPreInfo preInfo;
    public final ValueHolder<LogListener> logListener;
    /** Where the follow comes from, sent with the request. */
    public final int source;
    public int state;

    public FollowViewHelper(GifshowActivity activity, QPhoto photo, User user, FollowView followView, QPreInfo preInfo,
            ValueHolder<LogListener> logListener, int source) {
        this.activity = activity;
        this.photo = photo;
        this.user = user;
        this.followView = followView;
        this.followButton = (FollowButtonLayout) followView.getParent();
        this.preInfo = preInfo;
        this.logListener = logListener;
        this.source = source;
        followView.setFollowPredict(user::isFollowingOrFollowRequesting);
        followView.setOnClickListener(view -> follow());
        refresh();
    }

    /** Shows the author's follow state as it is now. */
    public void refresh() {
        applyState(user.isFollowingOrFollowRequesting() ? STATE_FOLLOWED : STATE_UNFOLLOWED);
    }

    public void applyState(int state) {
        this.state = state;
        followView.updateFollowState(false);
        if (state == STATE_FOLLOWED) {
            followButton.hide(false);
        } else if (!followButton.isHeldBack()) {
            followButton.show(false);
        }
    }

    public void follow() {
        FollowHelper.Builder builder = new FollowHelper.Builder(user, activity.getClass().getSimpleName());
        builder.followSource = source;
        builder.preUserPhotoId = preInfo != null ? preInfo.mPrePhotoId : null;
        FollowHelper.execute(builder.build()).subscribe(followed -> {
            refresh();
            if (followButton.canShowToast()) {
                ToastUtil.show(R.string.media_following);
            }
        }, error -> refresh());
    }
}

/*
 * Binds a follow card's avatar, name and description from the injected model, and keeps its follow
 * button in step with follow events for the card's user. The button has an unfollowed state, with
 * its background and a click listener, and a followed state with neither. The background is
 * stashed on entering the followed state so that it can be restored later. A click fades the
 * button out and hands the model to the injected callback.
 */
package social.follow.card;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.UserInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.post.EventBusHelper;
import app.reco.tag.follow.FollowEvent;
import app.common.core.image.avatar.AvatarSize;
import biz.util.FileUtil;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.live.kit.core.audience.follow.FollowCardModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowCardPresenter extends PresenterManager implements InjectorProvider {

    public KwaiImageView avatarView;
    public TextView followButton;
    public TextView nameView;
    public TextView descriptionView;
    @Inject
    public FollowCardModel cardModel;
    @Inject("follow_card_user")
    public FollowCardCallback followCallback;
    /**
     * Stashed button background, restored by showFollowButton.
     */
    private Drawable followButtonBackground;

    public void showFollowButton() {
        this.followButton.setText(2131691262);
        // This puts back the background and listener that showFollowedState removes.
        if (this.followButtonBackground != null) {
            this.followButton.setBackground(this.followButtonBackground);
        }
        this.followButton.setOnClickListener(this::onFollowClick);
    }

    /**
     * The stash is only overwritten when a background is present, so a second call keeps the
     * background stashed the first time.
     */
    public void showFollowedState() {
        if (this.followButton.getBackground() != null) {
            this.followButtonBackground = this.followButton.getBackground();
        }
        this.followButton.setBackground(null);
        this.followButton.setText(2131691315);
        this.followButton.setOnClickListener(null);
    }

    @Override
    public void onBind() {
        EventBusHelper.register((Object) this);
        UserInfo userInfo = this.cardModel.mUserInfo;
        if (userInfo != null) {
            FileUtil.bindUserInfoAvatar(this.avatarView, userInfo, AvatarSize.MIDDLE);
            this.nameView.setText(userInfo.mName);
        }
        this.descriptionView.setText(this.cardModel.mDescription);
        if (this.cardModel.mIsFollowed) {
            showFollowedState();
        } else {
            showFollowButton();
        }
    }

    /**
     * Fades the button's alpha from 1 to 0 over 200 ms under FollowButtonFadeListener; the text
     * and state only change once a FollowEvent for this user arrives.
     */
    public void onFollowClick(final View view) {
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.followButton, View.ALPHA, new float[]{1.0f, 0.0f});
        fadeOut.setDuration(200);
        fadeOut.addListener(new FollowButtonFadeListener(this));
        fadeOut.start();
        FollowCardCallback callback = this.followCallback;
        if (callback != null) {
            callback.onFollow(this.cardModel);
        }
    }

    /**
     * Unregisters so follow events stop reaching an unbound card.
     */
    @Override
    public void onUnbind() {
        EventBusHelper.unregister((Object) this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new FollowCardPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap hashMap = new HashMap();
        if (tag.equals("injector")) {
            hashMap.put(FollowCardPresenter.class, new FollowCardPresenterInjector());
        } else {
            hashMap.put(FollowCardPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Only events for the card's own user change the button.
        if (TextUtils.equals(followEvent.userId, this.cardModel.mUserId)) {
            if (followEvent.isFollowing) {
                showFollowedState();
            } else {
                showFollowButton();
            }
        }
    }
}

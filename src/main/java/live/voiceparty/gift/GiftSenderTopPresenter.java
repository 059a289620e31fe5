/*
 * Fills the top gift sender panel of a live room. onBind registers one listener (a privilege
 * listener on liveRoom if present, otherwise a session callback on liveStream), requests the top
 * sender for the session's stream ID and passes the outcome to GiftSenderTopConsumer or
 * GiftSenderTopErrorConsumer. onGiftSenderInfoChanged builds the sender row, its follow button and
 * the current user's row, then logs what was shown. updateFollowButton switches the follow button
 * between its followed and unfollowed styles; sendGift calls it before following, and FollowEvents
 * for the stored sender call it again.
 */
package live.voiceparty.gift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.UserInfo;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.post.ResourceHelper;
import app.post.EventBusHelper;
import live.voiceparty.panel.gift.VoicePartyGiftDialog;
import live.gift.log.GiftSenderLogger;
import app.main.client.helper.FollowHelper;
import app.log.ClientLogger;
import app.live.core.client.base.context.LiveContext;
import live.context.LiveRoomContext;
import live.audience.offline.SessionCallback;
import live.audience.offline.PrivilegeManager;
import live.base.LiveSessionInfo;
import live.base.room.LiveRoomMode;
import live.base.room.gift.GiftBoxOpener;
import live.model.LiveSourceType;
import app.model.user.UserRelationState;
import app.util.CommonUtils;
import app.drawable.BackgroundDrawableBuilder;
import app.helper.CommonHelper;
import app.drawable.CornerRadii;
import biz.util.FileUtil;
import app.common.core.image.avatar.AvatarSize;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.reco.tag.follow.FollowEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import io.reactivex.disposables.Disposable;

public class GiftSenderTopPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * View references filled in doBindView; the methods below assume it ran first.
     */
    public KwaiImageView bannerImage;
    public TextView followButton;
    public TextView senderNameText;

    public Group followGroup;

    public Group senderGroup;

    public Group emptyGroup;

    public KwaiImageView avatarImage;
    public TextView meNameText;

    public TextView meHintText;

    public View meContainer;

    /**
     * Either room context may be absent; onBind, onUnbind and sendGift try liveRoom first and fall
     * back to liveStream.
     */
    @Inject
    @Nullable
    public LiveRoomContext liveRoom;
    @Inject
    @Nullable
    public LiveContext liveStream;
    @Inject
    public LiveSessionInfo liveSessionInfo;
    @Inject
    @Nullable
    public GiftBoxOpener giftPanel;
    @Inject
    public PriceHelper priceHelper;
    @Inject
    @Nullable
    public VoicePartyGiftDialog giftDialog;

    /**
     * Top sender from the last response that had one; null until then, and the FollowEvent handler
     * ignores events while it is null. A later response without a sender does not clear it.
     */
    @Nullable
    public UserInfo senderUserInfo;

    /**
     * Final so that the instance added in onBind is the one removed in onUnbind.
     */
    public final SessionCallback liveStreamListener = new GiftSenderSessionCallback(this);
    public final PrivilegeManager.Listener privilegeListener = new PrivilegeListenerImpl(this);

    @Override
    public void onBind() {
        // else-if: at most one listener is registered; onUnbind takes the same branch, so the
        // removal matches as long as the nullable fields keep the same values.
        if (liveRoom != null) {
            liveRoom.privilegeListeners.add(privilegeListener);
        } else if (liveStream != null) {
            liveStream.sessionCallbacks.add(liveStreamListener);
        }
        // The Disposable goes into the inherited disposables container rather than a field.
        Disposable disposable = CommonHelper.mapObservable(GiftSenderTopApi.get().getGiftSenderTop(liveSessionInfo.getLiveStreamId()))
                .subscribe(new GiftSenderTopConsumer(this), new GiftSenderTopErrorConsumer(this));
        disposables.add(disposable);
        EventBusHelper.register(this);
    }

    /**
     * Suppresses lint's InjectUselessNullCheck warning for the null checks on injected fields
     * below, which mirror those in onBind.
     */
    @SuppressLint("InjectUselessNullCheck")
    @Override
    public void onUnbind() {
        if (liveRoom != null) {
            liveRoom.privilegeListeners.remove(privilegeListener);
        } else if (liveStream != null) {
            liveStream.sessionCallbacks.remove(liveStreamListener);
        }
        EventBusHelper.unregister(this);
    }

    public final void sendGift(@NonNull UserInfo info) {
        // Returns silently when the activity is gone; then neither the button nor the follow
        // request is touched.
        if (CommonUtils.isActivityGone(getActivity())) {
            return;
        }
        // Example: with liveRoom null and liveStream set, the ID comes from
        // ClientLogger.getLiveStreamId(liveStream.streamInfo); with both null it stays null and
        // the method stops before changing the button.
        String liveStreamId;
        if (liveRoom != null) {
            liveStreamId = liveRoom.getLiveStreamId();
        } else {
            liveStreamId = liveStream == null ? null : ClientLogger.getLiveStreamId(liveStream.streamInfo);
        }
        if (liveStreamId == null) {
            return;
        }
        // The button switches to followed before the request; the empty subscribers ignore both
        // the result and any error, so only a later FollowEvent changes the button again.
        updateFollowButton(true);
        disposables.add(FollowHelper.follow((GifshowActivity) getActivity(), liveSessionInfo, UserInfo.convertToQUser(info), liveStreamId, 109, true).subscribe(user -> { }, error -> { }));
    }

    public void onActivityResult(final UserInfo info,
                          int requestCode, int resultCode, Intent intent) {
        // Continues into sendGift only for a logged-in current user; otherwise nothing happens.
        if (!QCurrentUser.me().isLogined()) {
            return;
        }
        sendGift(info);
    }

    public void onGiftSenderInfoChanged(GiftSenderTopResponse senderInfo) throws Exception {
        // With no privilege detail, the sender and empty groups are left as they were; only the
        // current user's row is hidden below and the show is logged.
        if (senderInfo.mGiftSenderTopPrivilegeDetailInfo != null) {
            if (senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSenderTopUserInfo != null) {
                senderUserInfo = senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSenderTopUserInfo;
                // Follow button hidden in Escrow rooms or when the top sender is the current user;
                // shown otherwise.
                if (liveSessionInfo.getRoomMode() != LiveRoomMode.Escrow
                        && !(TextUtils.equals(senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSenderTopUserInfo.mId, QCurrentUser.me().getId()))) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.GONE);
                }
                // Not yet following: a click listener is attached and the text is left unchanged.
                // Already following: the text reads followed and no listener is set here.
                if (!senderInfo.mGiftSenderTopPrivilegeDetailInfo.mIsFollowingSender) {
                    followButton.setOnClickListener(new FollowClickListener(this, senderInfo.mGiftSenderTopPrivilegeDetailInfo));
                } else {
                    followButton.setText(ResourceHelper.getString(R.string.first_post_followed));
                }
                FileUtil.bindAvatar(bannerImage, senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSenderTopUserInfo, AvatarSize.MIDDLE);
                senderNameText.setText(senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSenderTopUserInfo.mName);
                bannerImage.setOnClickListener(new SenderAvatarClickListener(this, senderInfo.mGiftSenderTopPrivilegeDetailInfo));
            } else {
                // No top sender: the sender group is hidden and the empty-state group shown
                // instead.
                senderGroup.setVisibility(View.GONE);
                emptyGroup.setVisibility(View.VISIBLE);
            }
        }
        // The current user's row is shown only to a logged-in viewer who is not the anchor
        // (checked by isAnchor and by ID), and only when the response has a non-empty send hint.
        if (!liveSessionInfo.isAnchor() && QCurrentUser.ME.isLogined()
                && senderInfo.mGiftSenderTopPrivilegeDetailInfo != null
                && !TextUtils.isEmpty(senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSendHint)
                && (liveSessionInfo == null || !TextUtils.equals(QCurrentUser.me().getId(), liveSessionInfo.getAnchorUserId()))) {
            avatarImage.bindUrls(QCurrentUser.ME.getAvatars());
            meNameText.setText(QCurrentUser.ME.getName());
            meHintText.setText(senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSendHint);
            meContainer.setOnClickListener(new SendGiftClickListener(this, senderInfo.mGiftSenderTopPrivilegeDetailInfo));
            followGroup.setVisibility(View.VISIBLE);
        } else {
            followGroup.setVisibility(View.GONE);
        }
        // Logs after all visibility changes above, so the flags reflect the final state: following
        // flag, sender group shown, user row shown, and the sender ID or an empty string when
        // there is none.
        GiftSenderLogger.logShow(liveSessionInfo.getLiveStreamPackage(),
                senderInfo.mGiftSenderTopPrivilegeDetailInfo != null
                        && senderInfo.mGiftSenderTopPrivilegeDetailInfo.mIsFollowingSender,
                senderGroup.getVisibility() == View.VISIBLE,
                followGroup.getVisibility() == View.VISIBLE,
                senderInfo.mGiftSenderTopPrivilegeDetailInfo == null
                        || senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSenderTopUserInfo == null
                        ? "" : senderInfo.mGiftSenderTopPrivilegeDetailInfo.mGiftSenderTopUserInfo.mId);
    }

    /**
     * Failures leave the views untouched and log a show with every flag false and an empty ID.
     */
    public void onGiftSenderError(Throwable throwable) throws Exception {
        GiftSenderLogger.logShow(liveSessionInfo.getLiveStreamPackage(), false, false, false, "");
    }

    public void openGiftPanelByType(@NonNull UserInfo sender) {
        LiveRoomMode type = liveSessionInfo.getRoomMode();
        GiftOpenCallback listener = new GiftOpenCallback(this);
        // Picks the opener by the room mode's ordinal: 0 uses liveStream's opener, 1 liveRoom's, 2
        // the injected giftPanel. Any other ordinal, or a missing context or opener, opens
        // nothing.
        switch (type.ordinal()) {
            case 0:
                if (liveStream == null || liveStream.giftBoxOpener == null) break;
                liveStream.giftBoxOpener.open(new UserRelationState(sender), LiveSourceType.UNKNOWN, 14,
                        true, listener, 109);
                break;
            case 1:
                if (liveRoom == null || liveRoom.giftBoxOpener == null) break;
                liveRoom.giftBoxOpener.open(new UserRelationState(sender), LiveSourceType.UNKNOWN, 14,
                        true, listener, 109);
                break;
            case 2:
                if (giftPanel == null) break;
                giftPanel.open(new UserRelationState(sender), LiveSourceType.UNKNOWN, 14,
                        true, listener, 109);
                break;
        }
    }

    /**
     * Delegates to the injected PriceHelper; nothing in this class is refreshed directly.
     */
    public void refreshPrice() {
        priceHelper.refresh();
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // These two image views are local: each only gets a fixed image, loaded below, and neither
        // is referenced elsewhere.
        KwaiImageView privilegeBg = view.findViewById(R.id.gift_top_user_privilege_bg);
        KwaiImageView bangyiBanner = view.findViewById(R.id.gift_top_banner);
        bannerImage = view.findViewById(R.id.user_privilege_banner);
        followButton = view.findViewById(R.id.bangyi_user_follow_icon);
        senderNameText = view.findViewById(R.id.bangyi_user_name_text);
        followGroup = view.findViewById(R.id.me_follow_group);
        senderGroup = view.findViewById(R.id.bangyi_user_info_group);
        emptyGroup = view.findViewById(R.id.no_user_group);

        avatarImage = view.findViewById(R.id.comment_me_avatar);
        meNameText = view.findViewById(R.id.me_name_text);
        meHintText = view.findViewById(R.id.me_hint_text);
        meContainer = view.findViewById(R.id.me_follow_container);
        bangyiBanner.bindUrl("https://static.images.example/udata/pkg/client-image/live_ico_bangyi_banner.png");
        privilegeBg.bindUrl("https://static.images.example/udata/pkg/client-image/live_user_privilege_bg_white.png");
        // Clicks on the current user's avatar go to AvatarClickListener; the row's container gets
        // its own listener in onGiftSenderInfoChanged.
        avatarImage.setOnClickListener(new AvatarClickListener(this));
    }

    /**
     * true: followed text, not clickable, fixed solid background and text colours. false: follow
     * text, clickable again, background from a colour resource. Both use fully rounded corners and
     * build a new drawable on each call.
     */
    public final void updateFollowButton(boolean follow) {
        if (follow) {
            followButton.setText(ResourceHelper.getString(R.string.first_post_followed));
            // setClickable(false) keeps the view from taking clicks, so its follow listener does
            // not fire while it shows followed.
            followButton.setClickable(false);
            BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
            builder.setSolidColor(Color.parseColor("#DDBDFF"));
            builder.setCornerRadii(CornerRadii.FULL);
            followButton.setBackground(builder.buildStateDrawable());
            followButton.setTextColor(Color.parseColor("#806F2BBB"));
        } else {
            followButton.setText(ResourceHelper.getString(R.string.profile_follow));
            followButton.setClickable(true);
            BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
            CommonHelper.setSolidColorRes(R.color.bangyi_button_color, builder);
            builder.setCornerRadii(CornerRadii.FULL);
            followButton.setBackground(builder.buildStateDrawable());
            followButton.setTextColor(Color.parseColor("#6F2BBB"));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag is answered; every other tag, "provider" included, returns null.
        if (tag.equals("injector")) {
            return new GiftSenderTopPresenterInjector();
        } else return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(GiftSenderTopPresenter.class, new GiftSenderTopPresenterInjector());
        } else {
            // Other tags give a one-entry map with a null value.
            map.put(GiftSenderTopPresenter.class, null);
        }
        return map;
    }

    /**
     * Delivered on the main thread. Example: a FollowEvent with the stored sender's ID and
     * followed false restores the clickable follow style; events for other users, or before any
     * sender arrived, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (senderUserInfo == null) {
            return;
        }
        if (TextUtils.equals(senderUserInfo.mId, event.userId)) {
            updateFollowButton(event.followed);
        }
    }
}

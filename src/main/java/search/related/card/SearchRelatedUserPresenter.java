/*
 * Binds a related-user card inside a search result to an injected feed and routes its clicks.
 * doBindView must run first, because bind reads the avatar, name and info views it finds. bind
 * acts only when the feed is a UserCardModel. It puts the avatar into one of three states: live
 * (bordered avatar and live tag), followed (relation view) or not followed (follow button). It
 * logs the card's show once per feed object. Clicks open the live player, dispatch a follow, or
 * open the user profile. While registered between onCreate and onDestroy, the presenter also
 * reacts to FollowEvents for this user. The liveLaunched field carries whether the last click
 * opened a live stream into the follow log.
 */
package search.related.card;

import com.smile.gifmaker.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.kuaishou.android.model.feed.SearchParams;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.plugin.search.entity.SearchItem;
import com.yxcorp.plugin.search.widget.UserAvatarView;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.main.client.helper.FollowHelper;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.profile.param.ProfileParams;
import j.a.b.a.search.SearchClickHelper;
import search.logger.LinkHelper;
import app.search.result.SearchResultFragment;
import search.util.SearchTypoLogger;
import search.model.ExtInfo;
import app.core.search.result.data.kbox.feed.BaseFeed2;
import search.model.feed.UserCardModel;
import plugin.log.LogHelper;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import live.model.LiveTipInfo;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class SearchRelatedUserPresenter extends SearchClickHelper implements InjectorProvider {

    @Inject("FRAGMENT")
    public SearchResultFragment fragmentModel;

    @Inject
    public BaseFeed2 cardModel;

    @Inject("SEARCH_ITEM")
    public SearchItem searchItem;
    /**
     * Set by bind from the injected feed, this field stays null until a UserCardModel is bound,
     * which onEventMainThread checks for.
     */
    public UserCardModel userCardModel;
    public TextView nameView;
    public TextView infoView;
    public UserAvatarView avatarView;
    /**
     * True only after onItemClick opened a live stream; every other click path resets it, and the
     * follow-event log reads it.
     */
    public boolean liveLaunched;

    @Override
    public void bind() {
        // Any other feed type leaves the views untouched and userCardModel at its previous value.
        if (!(this.cardModel instanceof UserCardModel)) {
            return;
        }
        UserCardModel userCard = (UserCardModel) this.cardModel;
        this.userCardModel = userCard;
        UserAvatarView userAvatarView = this.avatarView;
        User user = userCard.mUser;
        // Every binding step below depends on doBindView having found the avatar view.
        if (userAvatarView != null) {
            if (user != null) {
                userAvatarView.user = user;
                // A list of avatar URLs takes precedence over the single URL; if neither is
                // present, the image binding is left as it was.
                if (user.mAvatars != null) {
                    KwaiBindableImageView imageView = (KwaiBindableImageView) userAvatarView.avatar;
                    CDNUrl[] avatars = user.mAvatars;
                    imageView.bindUrls(avatars);
                } else if (!StringUtils2.isEmpty((CharSequence) user.mAvatar)) {
                    ((KwaiBindableImageView) userAvatarView.avatar).bindUrl(user.mAvatar);
                }
                LiveTipInfo liveTipInfo = user.mLiveTipInfo;
                // A user counts as live only when tip info exists and its stream id is non-empty,
                // so tip info with an empty id takes the follow-state branch.
                if (liveTipInfo == null || StringUtils2.isEmpty((CharSequence) liveTipInfo.mLiveStreamId)) {
                    // When not yet following, only the
                    // follow button shows; otherwise the relation view is bound instead.
                    if (!user.isFollowingOrFollowRequesting()) {
                        userAvatarView.resetAvatar();
                        ((ImageView) userAvatarView.followButton).setVisibility(View.VISIBLE);
                        userAvatarView.liveTag.setVisibility(View.GONE);
                        userAvatarView.followedView.setVisibility(View.GONE);
                    } else {
                        userAvatarView.resetAvatar();
                        userAvatarView.liveTag.setVisibility(View.GONE);
                        ((ImageView) userAvatarView.followButton).setVisibility(View.GONE);
                        CommonUtils.bindRelation(user, userAvatarView.followedView);
                    }
                } else {
                    // A user who is live gets a bordered avatar and the live tag
                    RoundingParams roundingParams = ((GenericDraweeHierarchy) ((DraweeView) userAvatarView.avatar).getHierarchy()).getRoundingParams();
                    // The border width and padding are converted from dp to pixels so they scale
                    // with screen density.
                    roundingParams.setBorder(ResourceHelper.getColor(2131103018), ResourceHelper.dpToPx(2.0f));
                    roundingParams.setPadding(ResourceHelper.dpToPx(3.0f));
                    ((GenericDraweeHierarchy) ((DraweeView) userAvatarView.avatar).getHierarchy()).setRoundingParams(roundingParams);
                    userAvatarView.liveTag.setVisibility(View.VISIBLE);
                    ((ImageView) userAvatarView.followButton).setVisibility(View.GONE);
                    userAvatarView.followedView.setVisibility(View.GONE);
                }
            }
            // The name, click listener and pre-draw listener are applied even when the user is
            // null, though the name line then reads mUser directly.
            this.avatarView.setUserClickListener(new AvatarClickListener(this));
            this.nameView.setText(this.userCardModel.mUser.mName);
            BaseFeed2 baseFeed2 = this.userCardModel;
            ExtInfo extInfo = baseFeed2.mExtInfo;
            // When ext info exists, its kbox display text becomes the card's info line.
            if (extInfo != null) {
                this.infoView.setText(extInfo.mKboxDisplayInfo);
            } else {
                // Without ext info, the info text is cleared.
                this.infoView.setText("");
            }
            // A new pre-draw listener is added on every bind of the info view.
            this.infoView.getViewTreeObserver().addOnPreDrawListener(new InfoPreDrawListener(this));
            // The showed flag lives on the feed object, so rebinding the same feed (for example
            // after scrolling back) logs the show only once.
            if (!baseFeed2.isShowed()) {
                baseFeed2.setShowed(true);
                LinkHelper.logSubcard(true, this.fragmentModel, this.searchItem, this.userCardModel, "RELATED_SUBCARD");
                LogHelper.logShow(this.searchItem, this.userCardModel, false, buildLogParams(null, null));
                // This check needs only tip info and not a stream id, so the live pendant show is
                // logged whenever tip info is present.
                if (this.userCardModel.mUser.mLiveTipInfo != null) {
                    JsonObject liveParams = LinkHelper.buildLiveParams(this.userCardModel.getLiveId(), this.userCardModel.getAuthorId(), this.userCardModel.getPosition());
                    LinkHelper.logSubcardElement(true, this.fragmentModel, this.searchItem, "RELATED_LIVE_PENDANT_SUBCARD", null, liveParams);
                    UserCardModel userCardModel3 = this.userCardModel;
                    LiveTipInfo liveTipInfo2 = userCardModel3.mUser.mLiveTipInfo;
                    // Tip info is read again, and the live show log includes its stream id as
                    // live_id.
                    if (liveTipInfo2 != null) {
                        LogHelper.logShow(this.searchItem, userCardModel3, true, buildLogParams(liveTipInfo2.mLiveStreamId, null));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        throw null;
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binds annotated members first, and the three card views are then looked up
        // by id.
        ButterKnife.bind(this, view);
        this.avatarView = (UserAvatarView) view.findViewById(R.id.search_related_user_item_avatar);
        this.nameView = (TextView) view.findViewById(R.id.search_result_user_name);
        this.infoView = (TextView) view.findViewById(R.id.search_result_item_info_view);
        // A click anywhere on the card goes to CardClickListener, which is built with this
        // presenter.
        setClick(view, new CardClickListener(this));
    }

    /**
     * Builds the JSON extras for show and click logs. For example, buildLogParams("s1", null)
     * gives live_id "s1", aladdin_type "USER" and, when the item's biz id is non-empty, parent_id.
     * userId acts only as a switch: when it is non-empty, author_id is taken from the card user's
     * own id, not from the argument.
     */
    public final JsonObject buildLogParams(String liveId, String userId) {
        JsonObject jsonObject = new JsonObject();
        if (!StringUtils2.isEmpty((CharSequence) userId)) {
            String id = this.userCardModel.mUser.getId();
            if (!StringUtils2.isEmpty((CharSequence) id)) {
                jsonObject.addProperty("author_id", id);
            }
        }
        if (!StringUtils2.isEmpty((CharSequence) liveId) && !StringUtils2.isEmpty((CharSequence) liveId)) {
            jsonObject.addProperty("live_id", liveId);
        }
        if (!StringUtils2.isEmpty((CharSequence) "USER")) {
            jsonObject.addProperty("aladdin_type", "USER");
        }
        // This step requires searchItem.mRealLog to be non-null.
        String bizId = this.searchItem.mRealLog.mBizId;
        if (!StringUtils2.isEmpty((CharSequence) bizId)) {
            jsonObject.addProperty("parent_id", bizId);
        }
        return jsonObject;
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new SearchRelatedUserPresenter_Injector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(SearchRelatedUserPresenter.class, new SearchRelatedUserPresenter_Injector());
            return hashMap;
        }
        hashMap.put(SearchRelatedUserPresenter.class, null);
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    /**
     * Clicks are handled in priority order: live, then follow, then profile. Passing true for both
     * flags launches live only, and passing false for both opens the profile.
     */
    public void onItemClick(boolean clickLive, boolean clickFollow) {
        this.liveLaunched = false;
        if (clickLive) {
            this.liveLaunched = true;
            User user = this.userCardModel.mUser;
            JsonObject liveParams = LinkHelper.buildLiveParams(this.userCardModel.getLiveId(), this.userCardModel.getAuthorId(), this.userCardModel.getPosition());
            LinkHelper.logSubcardElement(false, this.fragmentModel, this.searchItem, "RELATED_LIVE_PENDANT_SUBCARD", null, liveParams);
            // This branch requires the user's live tip info to be non-null, since its stream id is
            // read without a check.
            LogHelper.logClick(this.searchItem, this.userCardModel, 1, true, buildLogParams(user.mLiveTipInfo.mLiveStreamId, null));
            SearchItem item = this.searchItem;
            // The search position, live-marked item type and session id travel with the live
            // launch for attribution.
            SearchParams searchParams = new SearchParams(item.mPosition, LogHelper.getSearchItemType(item.mRealLog.mSearchItemType, true), this.searchItem.mSessionId);
            LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
            LiveTipInfo liveTipInfo = user.mLiveTipInfo;
            builder.liveStreamId = liveTipInfo.mLiveStreamId;
            builder.searchParams = searchParams;
            builder.exptag = liveTipInfo.mExptag;
            builder.sourceType = 91;
            LiveAudienceParam param = builder.build();
            PluginManager.get(LivePlugin.class).startLivePlayActivity(getActivity(), param);
            return;
        }
        if (clickFollow) {
            LinkHelper.logSubcard(false, this.fragmentModel, this.searchItem, this.userCardModel, "RELATED_USER_FOLLOW_SUBCARD");
            // When shouldSkipFollow returns true, the follow click is still logged, but no follow
            // is dispatched.
            if (SearchTypoLogger.shouldSkipFollow(this.userCardModel.mUser)) {
                return;
            }
            // The host activity must be a GifshowActivity; its URL goes to the follow request.
            String url = ((GifshowActivity) getActivity()).getUrl();
            FollowHelper.Builder builder = new FollowHelper.Builder(this.userCardModel.mUser, url);
            builder.autoFollow = true;
            ActionDispatcher.dispatch(builder.build(), null);
            return;
        }
        openUserProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Events that arrive before any user card is bound are ignored.
        if (this.userCardModel == null) {
            return;
        }
        // Only events whose userId matches this card's user are handled.
        if (!StringUtils2.isEqual((CharSequence) followEvent.userId, (CharSequence) this.userCardModel.mUser.mId)) {
            return;
        }
        // An unfollow only refreshes the avatar, while a follow also logs a click of type 2.
        if (!followEvent.followed) {
            this.avatarView.updateFollowState(this.userCardModel.mUser, false);
            return;
        }
        this.avatarView.updateFollowState(this.userCardModel.mUser, true);
        // For example, after onItemClick(true, false) sets liveLaunched, a later follow logs
        // live_id from getLiveId() and author_id. After a profile click, live_id is omitted.
        LogHelper.logClick(this.searchItem, this.userCardModel, 2, this.liveLaunched, buildLogParams(this.liveLaunched ? this.userCardModel.getLiveId() : null, this.userCardModel.mUser.getId()));
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    public void onUserClick(View view) {
        // Resetting the flag keeps a later follow log from being marked as coming from a live
        // click.
        this.liveLaunched = false;
        openUserProfile();
    }

    /**
     * Shared by avatar clicks and the fallback of onItemClick, this logs the subcard click and a
     * non-live click of type 1. It then starts the profile screen, which requires the host to be a
     * GifshowActivity.
     */
    public final void openUserProfile() {
        LinkHelper.logSubcard(false, this.fragmentModel, this.searchItem, this.userCardModel, "RELATED_SUBCARD");
        LogHelper.logClick(this.searchItem, this.userCardModel, 1, false, buildLogParams(null, null));
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) getActivity(), ProfileParams.fromUser(this.userCardModel.mUser));
    }
}

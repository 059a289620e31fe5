/*
 * Loads the user profile shown for a live room and keeps it current. onBind registers on the event
 * bus and marks the target as the pusher when ProfileState's anchor id equals the view model's
 * user id. It then starts two requests, one for the user profile and one for the live extra info.
 * Both requests are composed with the base class's lifecycleTransformer. Their results are
 * published through LiveStreamViewModel LiveData fields, while ProfileState holds the current
 * UserProfile. FollowEvents for the loaded user update its follow flags and are forwarded to the
 * view model; request failures are only logged.
 */
package app.live.profile;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.kuaishou.live.core.show.profilecard.http.LiveUserProfileExtraInfo;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserExtraInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.model.response.UserProfileResponse;

import app.runtime.AppConfig;
import app.infra.framework.user.profile.UserProfile;
import app.infra.framework.user.profile.relation.UserRelationUtils;
import app.reco.tag.follow.FollowEvent;
import app.post.EventBusHelper;
import app.utility.StringUtils2;
import app.live.core.common.model.AssistantType;
import live.audience.base.LiveLifecyclePresenter;
import app.live.admin.event.model.AdminChangeEvent;
import app.live.core.show.feature.profilecard.api.LiveProfileClient;
import app.live.core.show.feature.profilecard.api.LiveProfileClientFactory;
import app.live.core.show.feature.viewmodel.LiveStreamViewModel;
import app.live.core.show.feature.viewmodel.ProfileState;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import app.live.log.tag.biz.LiveLogTag;
import app.inject.InjectorProvider;
import app.helper.CommonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.Map;

public class LiveUserProfilePresenter extends LiveLifecyclePresenter implements InjectorProvider {
    @Inject
    public User anchorUser;
    @Inject
    public Fragment hostFragment;
    @Inject
    public LiveStreamViewModel liveStreamViewModel;
    @Inject
    public ProfileState profileState;

    /**
     * Error consumer for the profile request. It only logs under LIVE_PROFILE, so userProfileData
     * is left unchanged.
     */
    public static void logRefreshFailure(Throwable th) throws Exception {
        FeedHelper.logError(LiveLogTag.LIVE_PROFILE, "refreshProfile failed", th);
    }

    public static void logExtraInfoFailure(Throwable th) throws Exception {
        FeedHelper.logError(LiveLogTag.LIVE_PROFILE, "fetchUserProfileLiveExtraInfo failed", th);
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        String userId = this.liveStreamViewModel.getUserId();
        UserProfile userProfile = this.profileState.getUserProfile();
        // When the card is for the anchor, the pusher mark goes both into ProfileState and into
        // any already loaded profile. A missing UserExtraInfo is created, and mAssistantType is
        // set to 3.
        if (StringUtils2.isEqual(this.profileState.getAnchorUserId(), userId)) {
            this.profileState.setTargetUserAssType(AssistantType.PUSHER);
            if (!(userProfile == null || userProfile.mProfile == null)) {
                UserExtraInfo userExtraInfo = userProfile.mProfile.mExtraInfo;
                if (userExtraInfo == null) {
                    userExtraInfo = new UserExtraInfo();
                    userProfile.mProfile.mExtraInfo = userExtraInfo;
                }
                userExtraInfo.mAssistantType = 3;
            }
        }
        // The two requests start one after the other, and neither waits for the other's result.
        fetchUserProfile();
        fetchLiveExtraInfo();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        EventBusHelper.unregister(this);
    }

    /**
     * Logs the whole response as a parameter, then publishes it through extraInfoData.
     */
    public void onExtraInfoLoaded(LiveUserProfileExtraInfo liveUserProfileExtraInfo) throws Exception {
        FeedHelper.logParam(LiveLogTag.LIVE_PROFILE, "fetchUserProfileLiveExtraInfo success", "response", liveUserProfileExtraInfo);
        this.liveStreamViewModel.extraInfoData.setValue(liveUserProfileExtraInfo);
    }

    /**
     * Runs after onProfileResponse has stored the new profile, because doOnNext fires before the
     * subscriber. It publishes nothing once the host fragment is no longer added, and it publishes
     * ProfileState's profile rather than the raw response.
     */
    public void onProfileLoaded(UserProfileResponse userProfileResponse) throws Exception {
        if (!this.hostFragment.isAdded()) {
            return;
        }
        FeedHelper.logInfo(LiveLogTag.LIVE_PROFILE, "fetchUserProfileInfo success");
        this.liveStreamViewModel.userProfileData.setValue(this.profileState.getUserProfile());
    }

    /**
     * userProfile is the profile that was held when the request started. Its assistant type is
     * copied onto the response, so a pusher mark set in onBind survives when the response replaces
     * the stored profile.
     */
    public void onProfileResponse(UserProfile userProfile, String str, UserProfileResponse userProfileResponse) throws Exception {
        if (!(userProfile == null || userProfile.mProfile == null || userProfile.mProfile.mExtraInfo == null)) {
            userProfileResponse.mUserProfile.mProfile.mExtraInfo.mAssistantType = userProfile.mProfile.mExtraInfo.mAssistantType;
        }
        // An empty id in the response is filled in from the injected anchor user.
        if (StringUtils2.isEmpty(userProfileResponse.mUserProfile.mProfile.mId)) {
            userProfileResponse.mUserProfile.mProfile.mId = this.anchorUser.mId;
        }
        this.profileState.setUserProfile(userProfileResponse.mUserProfile);
        // The target assistant type is read from the response after the copy above, so it reflects
        // the carried-over value.
        this.profileState.setTargetUserAssType(AssistantType.fromInt(userProfileResponse.mUserProfile.mProfile.getAssistantType()));
        // When a base feed exists and its feed id equals str, the requested user id, the anchor
        // user is replaced by the feed's user before the relation update. Otherwise the current
        // anchorUser is used.
        if (!(this.profileState.getBaseFeed() == null || !str.equals(FeedInfo.getFeedId(this.profileState.getBaseFeed())))) {
            this.anchorUser = FeedInfo.getFeedUser(this.profileState.getBaseFeed());
            UserRelationUtils.updateRelation(this.profileState.getUserProfile(), this.anchorUser);
        } else {
            UserRelationUtils.updateRelation(this.profileState.getUserProfile(), this.anchorUser);
        }
        // An AdminChangeEvent is posted only when the original assistant type is PUSHER, carrying
        // the requested id and that enum's ordinal.
        if (this.profileState.getOriginUserAssType() == AssistantType.PUSHER) {
            EventBus.getDefault().post(new AdminChangeEvent(str, this.profileState.getOriginUserAssType().ordinal()));
        }
    }

    @SuppressLint({"unchecked", "CheckResult"})
    public final void fetchUserProfile() {
        FeedHelper.logInfo(LiveLogTag.LIVE_PROFILE, "fetchUserProfileInfo start");
        String userId = this.liveStreamViewModel.getUserId();
        UserProfile userProfile = this.profileState.getUserProfile();
        LiveProfileClient create = LiveProfileClientFactory.create();
        int clickType = this.profileState.getClickType();
        String liveStreamId = this.profileState.getLiveStreamId();
        String expTag;
        // A null exp tag is sent as "_".
        if (this.profileState.getExpTag() == null) {
            expTag = "_";
        } else {
            expTag = this.profileState.getExpTag();
        }
        // userId and userProfile are captured when the request is built, so onProfileResponse
        // works with the values from request time. doOnNext runs before onProfileLoaded for each
        // response.
        CommonHelper.mapObservable(create.requestProfile(userId, clickType, liveStreamId, expTag, this.profileState.getLogUrl()).compose(lifecycleTransformer()))
                .doOnNext(response -> onProfileResponse(userProfile, userId, response))
                .subscribe(this::onProfileLoaded, LiveUserProfilePresenter::logRefreshFailure);
    }

    @SuppressLint({"RxJavaEmptyErrorConsumer", "CheckResult"})
    public final void fetchLiveExtraInfo() {
        FeedHelper.logInfo(LiveLogTag.LIVE_PROFILE, "fetchUserProfileLiveExtraInfo start");
        // Uses the same user id and live stream id as the profile request, but sends no click
        // type, exp tag or log URL.
        CommonHelper.mapObservable(LiveProfileClientFactory.create().requestExtraInfo(this.liveStreamViewModel.getUserId(), this.profileState.getLiveStreamId()).compose(lifecycleTransformer()))
                .subscribe(this::onExtraInfoLoaded, LiveUserProfilePresenter::logExtraInfoFailure);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(LiveUserProfilePresenter.class, new LiveUserProfileInjector());
        } else {
            hashMap.put(LiveUserProfilePresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Ignored until a profile with mProfile is loaded. Events for other users are ignored.
        UserProfile loadedProfile = this.profileState.getUserProfile();
        if (loadedProfile == null || loadedProfile.mProfile == null
                || !followEvent.user.getId().equals(loadedProfile.mProfile.mId)) {
            return;
        }
        // FOLLOWING and UNFOLLOW set only isFollowing. FOLLOW_REQUESTING also sets
        // isFollowRequesting to true, which this method never sets back to false. Any other status
        // leaves both flags unchanged.
        if (followEvent.user.getFollowStatus() == User.FollowStatus.FOLLOWING) {
            this.profileState.getUserProfile().isFollowing = true;
        } else if (followEvent.user.getFollowStatus() == User.FollowStatus.UNFOLLOW) {
            this.profileState.getUserProfile().isFollowing = false;
        } else if (followEvent.user.getFollowStatus() == User.FollowStatus.FOLLOW_REQUESTING) {
            this.profileState.getUserProfile().isFollowing = false;
            this.profileState.getUserProfile().isFollowRequesting = true;
        }
        // The event is forwarded even when it carries an error, and that error is then reported
        // through ExceptionHandler with the app host's context.
        this.liveStreamViewModel.followData.setValue(followEvent);
        if (followEvent.error != null) {
            ExceptionHandler.handleException(AppConfig.getHost().getContext(), followEvent.error);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Returns a new LiveUserProfileInjector for "injector" and null for any other tag.
        if (str.equals("injector")) {
            return new LiveUserProfileInjector();
        }
        return null;
    }
}

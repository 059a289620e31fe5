package app.live.core.show.feature.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.live.core.show.profilecard.http.LiveUserProfileExtraInfo;

import app.infra.framework.user.profile.UserProfile;
import app.reco.tag.follow.FollowEvent;

/**
 * What a live profile card shows, as it comes: the user it is of, the user's profile, the room's
 * extra info on them, and their follow changes.
 */
public class LiveStreamViewModel {
    public final String userId;
    public final MutableLiveData<UserProfile> userProfileData = new MutableLiveData<>();
    public final MutableLiveData<LiveUserProfileExtraInfo> extraInfoData = new MutableLiveData<>();
    public final MutableLiveData<FollowEvent> followData = new MutableLiveData<>();

    public LiveStreamViewModel(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

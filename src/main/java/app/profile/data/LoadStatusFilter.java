package app.profile.data;

import com.yxcorp.gifshow.profile.state.ProfileLoadState;

import io.reactivex.functions.Predicate;

/** Passes the loads that brought the profile (status 2, loaded). */
public enum LoadStatusFilter implements Predicate<ProfileLoadState.Status> {
    INSTANCE;

    @Override
    public boolean test(ProfileLoadState.Status status) {
        return status.state == 2;
    }
}

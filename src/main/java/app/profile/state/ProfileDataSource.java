package app.profile.state;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.model.response.UserProfileResponse;
import com.yxcorp.gifshow.profile.state.ProfileLoadState;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.model.user.UserRelationState;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Loads a profile page's user from the server (the profile request): tells each load's status
 * (1 loading, 2 loaded, 3 failed), copies the user's counts and relation into the page's user, and
 * hands the relation on, as it does each change of the user.
 */
public class ProfileDataSource implements ProfileLoadState {
    public final User user;
    public final BehaviorSubject<Status> status = BehaviorSubject.create();
    public final PublishSubject<UserRelationState> relations = PublishSubject.create();
    public Disposable request;
    public final Disposable changes;
    /** The business account's offers, once loaded (null for other accounts). */
    public com.kwai.framework.model.user.AdBusinessInfo businessInfo;

    public ProfileDataSource(User user) {
        this.user = user;
        // a change of the user (a follow, a block) is a new relation to the viewer
        changes = user.observable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(changed -> relations.onNext(new UserRelationState(user)), Functions.emptyConsumer());
    }

    @Override
    public Observable<UserRelationState> observe() {
        return relations;
    }

    public Observable<Status> observeStatus() {
        return status;
    }

    public Observable<Status> observeLoadStatus() {
        return status;
    }

    public void load() {
        status.onNext(new Status(1));
        request = ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class)
                .userProfileV2(user.getId(), true, null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoaded, error -> status.onNext(new Status(3)));
    }

    private void onLoaded(UserProfileResponse response) {
        businessInfo = response.mUserProfile == null ? null : response.mUserProfile.mAdBusinessInfo;
        if (response.mUserProfile != null && response.mUserProfile.mProfile != null) {
            User profile = response.mUserProfile.mProfile;
            if (profile.mOwnerCount != null) {
                user.mOwnerCount = profile.mOwnerCount;
            }
            user.mFollowStatus = profile.mFollowStatus;
            user.mName = profile.mName;
            user.mText = profile.mText;
            user.mFavorited = profile.mFavorited;
            user.mBlacked = profile.mBlacked;
            user.mBanned = profile.mBanned;
        }
        status.onNext(new Status(2));
        relations.onNext(new UserRelationState(user));
    }

    public void release() {
        if (request != null) {
            request.dispose();
        }
        changes.dispose();
    }
}

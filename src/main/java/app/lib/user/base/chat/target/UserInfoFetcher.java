/*
 * Requests each chat target's profile one after another and turns each user into a UserSimpleInfo
 * with its id, name and avatar URL; the results arrive together as a single list.
 */
package app.lib.user.base.chat.target;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.framework.model.user.User;
import com.kwai.user.base.chat.target.bean.IMChatTargetRequest;
import com.kwai.user.base.chat.target.bean.UserSimpleInfo;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.List;

import app.network.ResponseMapper;
import io.reactivex.Observable;

/** Fetches the infos of chat targets (users) from their profiles, in the order asked. */
public class UserInfoFetcher {
    /**
     * Shared instance; the class keeps no state.
     */
    public static final UserInfoFetcher INSTANCE = new UserInfoFetcher();

    /** The users' infos; a user the server does not know is left out. */
    public Observable<List<UserSimpleInfo>> requestUsers(List<IMChatTargetRequest> requests, boolean fromCache, RequestTiming timing) {
        KwaiApiService api = RetrofitInitModule.create(KwaiApiService.class);
        // concatMap keeps the request order and waits for each profile before the next; a failed
        // request resumes with an empty observable, so that user is dropped instead of failing the
        // whole list, and an empty request list gives an empty list.
        return Observable.fromIterable(requests)
                .concatMap(request -> ResponseMapper.unwrap(api.userProfileV2(request.mTarget, false, timing))
                        .map(response -> toInfo(response.mUserProfile.mProfile))
                        .onErrorResumeNext(Observable.empty()))
                .toList()
                .toObservable();
    }

    static UserSimpleInfo toInfo(User user) {
        UserSimpleInfo info = new UserSimpleInfo();
        info.mId = user.getId();
        info.mName = user.getName();
        info.mHeadUrl = user.mAvatar;
        return info;
    }
}

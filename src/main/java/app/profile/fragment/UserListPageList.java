/*
 * Pages through a user's relation list: each request sends userId and type with a cursor and
 * unwraps the response, whose hasMore is false for a null, empty or "no_more" cursor.
 */
package app.profile.fragment;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.network.ResponseMapper;
import app.profile.api.UserListApi;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;

/** A user's followings or followers, from the relation list request. */
public class UserListPageList extends PagedListLoader<UserListResponse, User> {
    public final String userId;
    public final String type;

    public UserListPageList(String userId, String type) {
        this.userId = userId;
        this.type = type;
    }

    @Override
    public Observable<UserListResponse> createRequest() {
        // A refresh, or a first load with no page yet, sends a null cursor to start from the top;
        // later loads send the last page's cursor.
        String cursor = isRefreshing() || currentPage == null ? null : currentPage.mCursor;
        return ResponseMapper.unwrap(RetrofitInitModule.create(UserListApi.class).relationList(userId, type, cursor));
    }
}

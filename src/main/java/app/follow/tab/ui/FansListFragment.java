/*
 * Lists the followers of one user: onCreatePageList reads the UserListParam in the fragment's
 * arguments and pages that user's list of kind "follower".
 */
package app.follow.tab.ui;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.relation.user.model.UserListParam;

import app.profile.fragment.SearchUserFragment;
import app.profile.fragment.UserListPageList;
import j.a.a.paging.PagedList;

/** The followers of the user its "userListParam" names. */
public class FansListFragment extends SearchUserFragment {
    @Override
    public PagedList<?, User> onCreatePageList() {
        // The arguments must hold a UserListParam under "userListParam", as FollowTabActivity puts
        // it; otherwise this line throws.
        UserListParam param = (UserListParam) getArguments().getSerializable("userListParam");
        return new UserListPageList(param.mUserId, "follower");
    }
}

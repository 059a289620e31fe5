package app.profile.fragment;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.util.ArrayList;
import java.util.List;

import app.model.paging.PagedItems;

/** A page of users, and the cursor of the next ("no_more" after the last). */
public class UserListResponse implements PagedItems<User> {
    @SerializedName("users")
    public List<User> mUsers = new ArrayList<>();
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<User> getItems() {
        return mUsers;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}

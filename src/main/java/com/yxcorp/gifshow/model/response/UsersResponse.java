package com.yxcorp.gifshow.model.response;

import java.io.Serializable;

/**
 * A page of users.
 */
public class UsersResponse implements Serializable {
    public java.util.List<com.kwai.framework.model.user.User> mUsers;
    public String mCursor;
}

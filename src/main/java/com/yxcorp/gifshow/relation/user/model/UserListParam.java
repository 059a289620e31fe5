package com.yxcorp.gifshow.relation.user.model;

import java.io.Serializable;

import app.follow.mode.UserListMode;

/** Whose relation lists a page shows, and which of them it opens on. */
public class UserListParam implements Serializable {
    public String mUserId;
    public UserListMode mMode;

    public UserListParam(String userId, UserListMode mode) {
        mUserId = userId;
        mMode = mode;
    }
}

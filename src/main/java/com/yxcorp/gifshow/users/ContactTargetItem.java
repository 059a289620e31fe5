package com.yxcorp.gifshow.users;

import com.kwai.framework.model.user.User;

import java.io.Serializable;

/**
 * A user picked as the target of a mention or a share.
 */
public class ContactTargetItem implements Serializable {
    public User mUser;

    public ContactTargetItem(User user) {
        mUser = user;
    }
}

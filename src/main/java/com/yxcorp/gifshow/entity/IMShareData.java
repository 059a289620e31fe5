package com.yxcorp.gifshow.entity;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.io.Serializable;

/** What a share to a message conversation carries: a feed, a user or a link. */
public class IMShareData implements Serializable {
    /** 1 a user card, 3 a link, 4 a feed. */
    public int mPlatformData2InfoType;
    /** Which friends the share panel lists: 1 all, 2 recent, 3 none. */
    public int mShowFriendList;
    public boolean mUseParamAction;
    public BaseFeed mFeed;
    public User mUser;
    public Object mLinkInfo;
}

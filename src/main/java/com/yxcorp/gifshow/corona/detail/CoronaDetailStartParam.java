package com.yxcorp.gifshow.corona.detail;

import com.kwai.framework.model.user.User;

import java.io.Serializable;

/**
 * How a corona detail page was opened: from where (2: an author's corona profile, whose user is
 * the start user), dark or light, with the serial episodes or not.
 */
public class CoronaDetailStartParam implements Serializable {
    public static final int SOURCE_FEEDS = 1;
    public static final int SOURCE_PROFILE = 2;

    public int mSource = SOURCE_FEEDS;
    public User mStartUser;
    public boolean mEnableDarkModel = true;
    public boolean mEnableSerials = true;
}

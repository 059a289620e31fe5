package com.kwai.framework.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a live room's admin may do: block users, forbid their comments, kick them out.
 */
public class LiveAdminPrivilege implements Serializable {
    /** A privilege of an admin. */
    public enum PrivilegeType {
        BLOCK,
        FORBID_COMMENT,
        KICK_USER
    }

    @SerializedName("userId")
    public String mUserId;
    @SerializedName("block")
    public boolean mBlock;
    @SerializedName("forbidComment")
    public boolean mForbidComment;
    @SerializedName("kickUser")
    public boolean mKickUser;
}

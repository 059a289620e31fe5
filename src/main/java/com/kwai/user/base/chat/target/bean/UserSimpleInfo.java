package com.kwai.user.base.chat.target.bean;

/** What a chat shows of a user: id, name and avatar. */
public class UserSimpleInfo {
    public String mId;
    public String mName;
    public String mHeadUrl;

    @Override
    public boolean equals(Object other) {
        return other instanceof UserSimpleInfo && mId != null && mId.equals(((UserSimpleInfo) other).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }
}

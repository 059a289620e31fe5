package com.kwai.user.base.chat.target.bean;

/** A chat target whose info is asked for: its sub-business, its type (0 a user) and its id. */
public class IMChatTargetRequest {
    public final String mSubBiz;
    public final int mTargetType;
    public final String mTarget;

    public IMChatTargetRequest(String subBiz, int targetType, String target) {
        mSubBiz = subBiz;
        mTargetType = targetType;
        mTarget = target;
    }
}

package com.kuaishou.android.model.user;

import java.io.Serializable;

/**
 * A message sharing a photo: the message (its sequence id, type, state, sender and target, the
 * chat it went to) and the photo (id, type, author, index, share id).
 */
public class QPhotoMsgInfo implements Serializable {
    public long mSeqId;
    public String mTargetId;
    public int mTargetType;
    public int mMsgType;
    public int mMsgState;
    public String mMsgTarget;
    public String mSendUserId;
    public String mPhotoId;
    public int mPhotoType;
    public int mPhotoIndex;
    public String mSAuthorId;
    public String mShareId;
}

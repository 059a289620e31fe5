package com.kuaishou.android.post.vote.model;

import org.parceler.Parcel;

/** A vote sticker of a work being posted: where it sits (center, scale, rotation, layer) in the shown frame. */
@Parcel
public class VoteInfo {
    public float mCenterX;
    public float mCenterY;
    public float mScale;
    public float mRotate;
    public int mZIndex;
    public int mFrameWidth;
    public int mFrameHeight;
    public float mRatio;
}

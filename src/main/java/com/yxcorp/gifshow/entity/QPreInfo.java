package com.yxcorp.gifshow.entity;

import java.io.Serializable;

/**
 * What the page before this one passed on about where the user came from.
 */
public class QPreInfo implements Serializable {
    public String mPreUserId;
    public String mPrePhotoId;
    public String mPreExpTag;
    public int mPrePhotoIndex = -1;
}

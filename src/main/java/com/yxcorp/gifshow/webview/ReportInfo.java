package com.yxcorp.gifshow.webview;

import java.io.Serializable;

/** What a report page is told of the reported user, photo or moment, and of the pages before. */
public class ReportInfo implements Serializable {
    public String mSourceType;
    public String mReportedUserId;
    public String mPhotoId;
    public String mMomentId;
    public String mExpTag;
    public String mRefer;
    public String mPreRefer;
}

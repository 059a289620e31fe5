package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The survey a feed carries over its cover (the feed's "survey"): 3 an entrance to a linked
 * questionnaire, 4 a choice of reasons (one, or several when it has a multipleSelectToast). The
 * cover's state stays with it: its height, whether it was shown (1) or answered (2), the answers
 * checked.
 */
public class SurveyMeta implements Serializable {
    @SerializedName("surveyId")
    public String mSurveyId;
    @SerializedName("surveyType")
    public int mSurveyType;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("subTitle")
    public String mSubTitle;
    @SerializedName("linkUrl")
    public String mLinkUrl;
    @SerializedName("buttonText")
    public String mButtonText;
    @SerializedName("reasons")
    public List<SurveyReason> mSurveyReasons;
    @SerializedName("multipleSelectToast")
    public String mMultipleSelectToast;
    public transient int mCoverHeight;
    public transient int mSurveyCoverStatus;
    public transient String mCheckedSurveyId;
    public transient List<String> mCheckedSurveyIds;
}

/*
 * Gson model of a text with named placeholders. The raw text and parameter list come from JSON,
 * while the two transient fields are skipped by both Gson and Java serialization.
 */
package com.kwai.framework.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Text with placeholders (such as a user's name) that are filled in and made clickable.
 */
public class RichTextMeta implements Serializable {
    @SerializedName("rawText")
    public String mRawText;
    @SerializedName("params")
    public List<Param> mParamList;
    /**
     * Transient and never set in this class, so each stays null until assigned elsewhere.
     */
    public transient String mCutRawText;
    public transient String mRealShowName;

    public static class Param implements Serializable {
        @SerializedName("keyName")
        public String mKeyName;
        /** 1 plain text, 2 a user. */
        @SerializedName("textType")
        public int mTextType;
        @SerializedName("textValue")
        public String mTextValue;
        @SerializedName("enableAlias")
        public boolean mEnableAlias;
        /**
         * A numeric id, unlike the string user_id in User.
         */
        @SerializedName("userId")
        public long mUserId;
        @SerializedName("thirdPartyName")
        public String mThirdPartyName;
        @SerializedName("linkUrl")
        public String mLinkUrl;
        @SerializedName("truncationThreshold")
        public int mTruncationThreshold;
    }
}

package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One answer of a feed survey: its id (scoreId), its text, and the toast a submit of it shows. */
public class SurveyReason implements Serializable {
    @SerializedName("scoreId")
    public String mScoreId;
    @SerializedName("text")
    public String mText;
    @SerializedName("toast")
    public String mToast;
}

package app.model.survey;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a survey request: a survey for the detail page, or one for the cover. */
public class ActionSurveyResponse {
    @SerializedName("detailSurvey")
    public Object mDetailSurvey;
    @SerializedName("coverSurvey")
    public Object mCoverSurvey;
}

package app.model.survey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The server's answer to a survey request: a survey for the detail page, or one for the cover. */
public class ActionSurveyResponse {
    @SerializedName("detailSurvey")
    public Survey mDetailSurvey;
    @SerializedName("coverSurvey")
    public Survey mCoverSurvey;

    /** A question put to the viewer about a photo, and the answers offered. */
    public static class Survey implements Serializable {
        @SerializedName("surveyId")
        public String mSurveyId;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("options")
        public List<String> mOptions;
    }
}

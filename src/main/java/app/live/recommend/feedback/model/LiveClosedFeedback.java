package app.live.recommend.feedback.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The feedback entry of an ended stream's page: its id and the web page it opens. */
public class LiveClosedFeedback implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("url")
    public String mUrl;
}

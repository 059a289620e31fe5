package app.model.response;

import com.google.gson.annotations.SerializedName;

import app.model.GuideInfo;

/**
 * The server's prettify guide for the camera, if any.
 */
public class GuideEvent {
    @SerializedName("guideInfo")
    public GuideInfo mGuideInfo;
}

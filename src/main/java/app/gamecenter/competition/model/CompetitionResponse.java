/*
 * Gson maps a competition page onto this class, with the header under pageInfo and the video list
 * under feeds, which QPhotoListDeserializer turns into QPhoto objects.
 */
package app.gamecenter.competition.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.util.ArrayList;
import java.util.List;

/** A competition page: its header and its videos. */
public class CompetitionResponse {
    @SerializedName("pageInfo")
    public CompetitionPageInfo pageInfo;
    /**
     * Starts as an empty list, which stays in place when the JSON has no feeds key.
     */
    @SerializedName("feeds")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> feeds = new ArrayList<>();
}

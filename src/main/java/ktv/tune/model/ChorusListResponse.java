package ktv.tune.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The choruses of a song.
 */
public class ChorusListResponse {
    @SerializedName("choruses")
    public List<MelodyChorusModel> mChoruses;
}

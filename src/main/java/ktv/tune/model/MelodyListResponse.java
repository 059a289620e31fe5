package ktv.tune.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of songs to sing, and where the next page starts (none: the last page).
 */
public class MelodyListResponse {
    @SerializedName("melodies")
    public List<MelodyItemModel> mMelodies;
    @SerializedName("pcursor")
    public String mCursor;
    @SerializedName("searchSid")
    public String mSearchSid;

    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}

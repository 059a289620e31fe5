package app.core.search.result.data.kbox.feed;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.CoverMeta;

/**
 * A long video (a film or a series) found by a search: its card's data, its cover and its place in
 * the results.
 */
public class LongVideoFeed extends BaseFeed2 {
    @SerializedName("data")
    public LongVideoData mData;
    @SerializedName("cover")
    public CoverMeta mCover;
    @SerializedName("position")
    public int mPosition;

    public int getPosition() {
        return mPosition;
    }
}

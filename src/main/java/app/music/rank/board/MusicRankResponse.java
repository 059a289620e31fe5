package app.music.rank.board;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.CameraContext;

/** A page of a rank's songs, and where the next page starts (none: the last page). */
public class MusicRankResponse {
    @SerializedName("musics")
    public List<CameraContext> mMusics;
    @SerializedName("pcursor")
    public String mCursor;

    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}

package app.core.search.result.data.kbox.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An episode of a long video: its number, picture and link; or the "more" tile standing for the rest. */
public class EpisodeItem implements Serializable {
    @SerializedName("episodeId")
    public String mEpisodeId;
    @SerializedName("episodeIcon")
    public String mEpisodeIcon;
    @SerializedName("episodeUrl")
    public String mEpisodeUrl;
    public transient boolean isMore;

    public EpisodeItem() {
    }

    public EpisodeItem(boolean isMore) {
        this.isMore = isMore;
    }
}

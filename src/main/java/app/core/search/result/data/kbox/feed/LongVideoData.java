package app.core.search.result.data.kbox.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A long video card's data: its id, title, description lines, episodes, where a tap leads, and its
 * button (btnType 6: want to see / followed, by btnStatus 1 followed; btnType 1: a link button).
 */
public class LongVideoData implements Serializable {
    @SerializedName("id")
    public String mStringId;
    @SerializedName("title")
    public TextInfo mTitle;
    @SerializedName("desc")
    public List<TextInfo> mDesc;
    @SerializedName("episodes")
    public List<EpisodeItem> mEpisodes;
    @SerializedName("jumpUrl")
    public String mJumpUrl;
    @SerializedName("btnType")
    public int mBtnType;
    @SerializedName("btnStatus")
    public int mBtnStatus;
    @SerializedName("rightBtn")
    public AladdinInfo mRightBtn;
}

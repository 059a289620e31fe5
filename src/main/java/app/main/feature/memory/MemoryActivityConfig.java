package app.main.feature.memory;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The memory album campaign as the server configures it (stored as JSON under
 * "MemoryActivityConfig"): its title and season, which entrances show, and its cover and icon
 * images. DEFAULT_MEMORY_ACTIVITY_CONFIG stands for "no campaign".
 */
public class MemoryActivityConfig implements Serializable {
    public static final MemoryActivityConfig DEFAULT_MEMORY_ACTIVITY_CONFIG = new MemoryActivityConfig();

    @SerializedName("title")
    public String mTitle;
    @SerializedName("seasonAlbumMark")
    public String mSeasonAlbumMark;
    @SerializedName("showLocalAlbumEntrance")
    public boolean mShowLocalAlbumEntrance;
    @SerializedName("showProfileEntrance")
    public boolean mShowProfileEntrance;
    @SerializedName("isUploaded")
    public boolean mIsUploaded;
    @SerializedName("coverUrls")
    public List<CDNUrl> mCoverUrls = new ArrayList<>();
    @SerializedName("iconUrls")
    public List<CDNUrl> mIconUrls = new ArrayList<>();
}

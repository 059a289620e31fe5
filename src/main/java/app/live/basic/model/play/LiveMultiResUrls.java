/*
 * Gson model of one quality of a stream: its type, names, level, whether it is selected by
 * default, and its list of CDN URLs, each field mapped from the JSON key in its annotation.
 */
package app.live.basic.model.play;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * The URLs of one quality of a live stream.
 */
public class LiveMultiResUrls implements Serializable {
    @SerializedName("type")
    public String mType;
    @SerializedName("name")
    public String mName;
    @SerializedName("shortName")
    public String mShortName;
    @SerializedName("level")
    public int mLevel;
    @SerializedName("defaultSelect")
    public boolean mDefaultSelect;
    @SerializedName("urls")
    public List<CDNUrl> mUrls;
}

/*
 * Gson model of one representation in an adaptive manifest, each field mapped from the JSON key in
 * its annotation; the all-field constructor lets one be built by hand.
 */
package app.live.basic.model.play;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One quality of an adaptive live manifest: its URL and quality.
 */
public class LiveAdaptiveRepresentation implements Serializable {
    @SerializedName("url")
    public String mUrl;
    @SerializedName("id")
    public int mId;
    @SerializedName("bitrate")
    public int mBitrate;
    @SerializedName("qualityType")
    public String mQualityType;
    @SerializedName("name")
    public String mName;
    @SerializedName("shortName")
    public String mShortName;
    @SerializedName("level")
    public int mLevel;
    /**
     * When every representation in a non-empty set is hidden,
     * LiveAdaptiveManifest.isLiveQualityInvisible reports true.
     */
    @SerializedName("hidden")
    public boolean mHidden;
    @SerializedName("enableAdaptive")
    public boolean mEnableAdaptive;
    @SerializedName("defaultSelect")
    public boolean mDefaultSelect;
    /**
     * PlayerConfigUtils treats 2 as an HLS URL and 3 as a VR URL.
     */
    @SerializedName("urlType")
    public int mUrlType;

    /**
     * Copies each argument into its field unchanged; no value is checked.
     */
    public LiveAdaptiveRepresentation(String url, int id, int bitrate, String qualityType, String name,
            String shortName, int level, boolean hidden, boolean enableAdaptive, boolean defaultSelect, int urlType) {
        mUrl = url;
        mId = id;
        mBitrate = bitrate;
        mQualityType = qualityType;
        mName = name;
        mShortName = shortName;
        mLevel = level;
        mHidden = hidden;
        mEnableAdaptive = enableAdaptive;
        mDefaultSelect = defaultSelect;
        mUrlType = urlType;
    }
}

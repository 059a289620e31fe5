/*
 * Gson fills these public fields by their SerializedName keys, so the Java names may change but
 * the keys must match the server's JSON. A key missing from the response leaves its field at the
 * Java default: 0, false or null.
 */
package live.push.config;

import com.google.gson.annotations.SerializedName;

/** The server's push settings for the device: frame rate, bitrates, resolution and encoder. */
public class CheckResolutionResponse {
    @SerializedName("fps")
    public int mFps;
    @SerializedName("videoMaxBitrate")
    public int mVideoMaxBitrate;
    @SerializedName("videoInitBitrate")
    public int mVideoInitBitrate;
    @SerializedName("videoMinBitrate")
    public int mVideoMinBitrate;
    @SerializedName("audioBitrate")
    public int mAudioBitrate;
    @SerializedName("iFrameInterval")
    public int mIFrameInterval;
    @SerializedName("resolution")
    public String mResolution;
    @SerializedName("videoConfig")
    public String mVideoConfig;
    @SerializedName("hardwareEncodeEnabled")
    public boolean mLiveHardwareEncodeEnabled;
    @SerializedName("encoderComplexityOptions")
    public String mEncoderComplexityOptions;
}

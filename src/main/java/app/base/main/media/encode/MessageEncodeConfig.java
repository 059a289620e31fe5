/*
 * Holds the message video's size and bitrate as Gson reads them; absent fields keep 720 by 1280
 * and a bitrate of 0.
 */
package app.base.main.media.encode;

import com.google.gson.annotations.SerializedName;

/**
 * How message videos are encoded.
 */
public class MessageEncodeConfig {
    @SerializedName("width")
    public int width = 720;
    @SerializedName("height")
    public int height = 1280;
    @SerializedName("videoBitrate")
    public int videoBitrate;
}

package app.base.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a link that opened the app came from: its channel (for example "share") and the url
 * that was opened.
 */
public class OpenFromInfo {
    @SerializedName("channel")
    public String mChannel;
    @SerializedName("url")
    public String mUrl;
}

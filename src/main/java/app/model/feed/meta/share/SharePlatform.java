package app.model.feed.meta.share;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A platform a share guide offers, with the style of its icon.
 */
public class SharePlatform implements Serializable {
    @SerializedName("iconType")
    public String mIconType;
}

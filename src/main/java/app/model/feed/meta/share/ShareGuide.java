package app.model.feed.meta.share;

import com.google.gson.annotations.SerializedName;
import com.media.feed.meta.share.ShareGuidePlatform;
import model.meta.ShareGuideConfig;

import java.util.Map;

/**
 * A photo's share guide: its config, and the platform it offers under each key ("default").
 */
public class ShareGuide extends ShareGuideConfig {
    @SerializedName("platforms")
    public Map<String, ShareGuidePlatform> mPlatforms;

    public ShareGuidePlatform getShareGuidePlatform(String key) {
        return mPlatforms == null ? null : mPlatforms.get(key);
    }
}

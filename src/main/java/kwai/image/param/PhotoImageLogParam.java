package kwai.image.param;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * The photo a picture's load is logged for.
 */
public class PhotoImageLogParam {
    public final BaseFeed feed;

    public PhotoImageLogParam(BaseFeed feed) {
        this.feed = feed;
    }
}

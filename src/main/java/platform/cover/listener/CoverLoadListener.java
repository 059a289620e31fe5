/*
 * Listens to a feed's cover image controller. When the final image is set or the load fails, it
 * sets the matching flag and logs the feed id.
 */
package platform.cover.listener;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

/**
 * Logs how a feed's cover loaded: shown, or failed.
 */
public class CoverLoadListener extends BaseControllerListener<Object> {
    public final BaseFeed feed;
    public boolean loaded;
    public boolean failed;

    public CoverLoadListener(BaseFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        loaded = true;
        // A null feed is logged with a null id. In the same way, a null throwable is logged with a
        // null message.
        ClientLogger.log("cover_loaded", feed != null ? feed.getId() : null);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        failed = true;
        ClientLogger.log("cover_failed", feed != null ? feed.getId() : null, throwable != null ? throwable.getMessage() : null);
    }
}

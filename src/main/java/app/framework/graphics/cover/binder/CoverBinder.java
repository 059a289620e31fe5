/*
 * Forwards cover binding to CoverImageLoader unchanged, so other binders reach it through one
 * method that takes the request meta as a plain Object.
 */
package app.framework.graphics.cover.binder;

import com.facebook.drawee.controller.ControllerListener;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

import app.framework.image.request.loader.CoverImageLoader;
import media.image.CoverImageSize;
import platform.image.log.ImageRequestMeta;

/**
 * Binds a feed's cover into an image view, as CoverImageLoader loads covers.
 */
public final class CoverBinder {
    private CoverBinder() {
    }

    public static void bindCover(KwaiBindableImageView view, BaseFeed feed, boolean animated, CoverImageSize size,
            ControllerListener listener, Object meta) {
        // meta is cast to ImageRequestMeta; any other non-null type throws ClassCastException
        // here.
        CoverImageLoader.bindImage(view, feed, animated, size, listener, (ImageRequestMeta) meta);
    }
}

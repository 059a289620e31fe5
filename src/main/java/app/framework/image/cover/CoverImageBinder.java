package app.framework.image.cover;

import com.facebook.drawee.controller.ControllerListener;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

import app.feed.cover.CoverConfig;
import app.framework.graphics.cover.binder.CoverBinder;

/** Binds a feed's cover into a card's image view, as its cover config says. */
public final class CoverImageBinder {
    private CoverImageBinder() {
    }

    public static void bindCover(KwaiBindableImageView view, BaseFeed feed, boolean animated, CoverConfig config,
            ControllerListener listener, Object meta) {
        CoverBinder.bindCover(view, feed, animated, config.size, listener, meta);
    }
}

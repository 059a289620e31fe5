package app.framework.image.request.fresco;

import com.facebook.drawee.controller.ControllerListener;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

import app.feature.feed.util.image.CoverImageStyle;
import app.framework.graphics.cover.binder.CoverBinder;

/** Binds a feed's cover to a card's image in the style of the card. */
public final class FeedCoverBinder {
    private FeedCoverBinder() {
    }

    public static void bind(KwaiBindableImageView view, BaseFeed feed, boolean animated, CoverImageStyle style,
            ControllerListener listener, Object meta) {
        CoverBinder.bindCover(view, feed, animated, style.size, listener, meta);
    }
}

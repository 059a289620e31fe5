package app.core.media;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yxcorp.gifshow.image.KwaiBindableImageView;

/**
 * Shows a picture at an address in an image view, with a placeholder until it loads.
 */
public final class ImageBinder {
    private ImageBinder() {
    }

    public static void bindImage(ImageView view, Uri uri, Drawable placeholder) {
        if (view instanceof KwaiBindableImageView) {
            KwaiBindableImageView image = (KwaiBindableImageView) view;
            image.setPlaceHolderImage(placeholder);
            image.bindUrl(uri.toString());
        } else {
            view.setImageDrawable(placeholder);
        }
    }
}

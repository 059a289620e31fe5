package base.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yxcorp.gifshow.image.KwaiImageView;

/** Binds an image address to an image view, with the drawable to show until (or unless) it loads. */
public final class ImageBinder {
    private ImageBinder() {
    }

    public static void bindImage(KwaiImageView view, Uri uri, Drawable placeholder) {
        view.setPlaceHolderImage(placeholder);
        view.bindUrl(uri.toString());
    }
}

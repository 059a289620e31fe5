package app.ad.sdk;

import com.yxcorp.gifshow.image.KwaiImageView;

/** Shows an ad's picture in the app's image view. */
public final class AdImageLoader {
    public static final AdImageLoader INSTANCE = new AdImageLoader();

    public void load(KwaiImageView view, String url) {
        view.bindUrl(url);
    }
}

package app.photo.request.util;

import com.yxcorp.gifshow.model.CDNUrl;

/** A picture's address as the image views bind it. */
public final class UriHelper {
    private UriHelper() {
    }

    public static CDNUrl[] toUri(String url) {
        return url == null ? new CDNUrl[0] : new CDNUrl[] {new CDNUrl("", url)};
    }
}

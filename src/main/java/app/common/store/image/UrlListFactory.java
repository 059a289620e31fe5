package app.common.store.image;

import com.yxcorp.gifshow.model.CDNUrl;

import java.util.Collections;
import java.util.List;

import app.common.im.model.url.UrlModel;

/** Turns a stored image address into the CDN urls an image view binds, for a given CDN. */
public class UrlListFactory {
    private final String cdn;

    private UrlListFactory(String cdn) {
        this.cdn = cdn;
    }

    public static UrlListFactory create(String cdn) {
        return new UrlListFactory(cdn);
    }

    public List<CDNUrl> build(UrlModel model) {
        return Collections.singletonList(new CDNUrl(cdn, model.url));
    }
}

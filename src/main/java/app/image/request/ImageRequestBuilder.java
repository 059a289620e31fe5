package app.image.request;

import android.net.Uri;
import android.text.TextUtils;

import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

import app.image.KwaiImageRequest;

/** The requests of an image from its addresses, in the order they are added (empty ones left out). */
public class ImageRequestBuilder {
    public final List<KwaiImageRequest> requests = new ArrayList<>();

    public ImageRequestBuilder addUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            requests.add(new KwaiImageRequest(Uri.parse(url)));
        }
        return this;
    }

    public ImageRequestBuilder addThumbnailUrls(CDNUrl[] urls) {
        if (urls != null) {
            for (CDNUrl url : urls) {
                addUrl(url == null ? null : url.mUrl);
            }
        }
        return this;
    }

    public KwaiImageRequest[] build() {
        return requests.toArray(new KwaiImageRequest[0]);
    }
}

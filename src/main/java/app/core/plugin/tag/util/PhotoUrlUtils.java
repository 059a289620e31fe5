package app.core.plugin.tag.util;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The cover addresses of a list of photos. */
public final class PhotoUrlUtils {
    private PhotoUrlUtils() {
    }

    /** The first cover thumbnail of each of the first max photos that have one. */
    public static List<String> getCoverUrls(List<QPhoto> photos, int max) {
        List<String> urls = new ArrayList<>();
        if (photos == null) {
            return urls;
        }
        for (QPhoto photo : photos) {
            if (urls.size() >= max) {
                break;
            }
            String url = photo == null ? null : photo.getCoverThumbnailUrl();
            if (url != null && !url.isEmpty()) {
                urls.add(url);
            }
        }
        return urls;
    }

    public static List<String> emptyUrls() {
        return Collections.emptyList();
    }
}

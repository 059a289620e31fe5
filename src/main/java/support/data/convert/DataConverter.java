package support.data.convert;

import com.google.gson.Gson;
import com.yxcorp.gifshow.model.CDNUrl;

/**
 * Converts the app's stored values: JSON into models, an address into image addresses.
 */
public final class DataConverter {
    private static final Gson GSON = new Gson();

    private DataConverter() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static CDNUrl[] toImageUrls(String url) {
        return new CDNUrl[] {new CDNUrl("", url)};
    }
}

package app.core.main.share;

import android.net.Uri;

import app.share.ShareUrls;

import java.util.Map;

/** The share page's address of a kind of subject, with the subject's parameters in its query. */
public final class ShareUrlBuilder {
    private ShareUrlBuilder() {
    }

    public static String build(Map<String, String> params, String path) {
        Uri.Builder builder = Uri.parse(ShareUrls.BASE_URL + "fw/" + path).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}

package app.base.gifshow.edit.builder.session;

import android.os.Bundle;

import com.yxcorp.gifshow.model.EditorSplashImageInfo;

/**
 * What the edit page is opened with: where from, the tags, the media made and the picture it shows
 * while it opens.
 */
public class EditIntentParams$Builder {
    public String source;
    public String tags;
    public String mediaInfo;
    public EditorSplashImageInfo splashImageInfo;

    public Bundle build() {
        Bundle params = new Bundle();
        params.putString("source", source);
        params.putString("tags", tags);
        params.putString("media_info", mediaInfo);
        params.putSerializable("splash_image_info", splashImageInfo);
        return params;
    }
}

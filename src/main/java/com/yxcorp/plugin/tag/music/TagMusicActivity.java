package com.yxcorp.plugin.tag.music;

import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * The music tag page, opened on the tag's link; its content is shown in R.id.page_container.
 */
public class TagMusicActivity extends GifshowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.page_container, new app.tag.music.TagMusicPageFragment()).commitNow();
        }
    }

    /** The link the page was opened on, "" without one. */
    @Override
    public String getUrl() {
        Uri data = getIntent() == null ? null : getIntent().getData();
        return data == null ? "" : data.toString();
    }
}

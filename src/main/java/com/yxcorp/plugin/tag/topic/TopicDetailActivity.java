package com.yxcorp.plugin.tag.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.tag.music.TagMusicPageFragment;

/** A topic tag's page, on its link kwai://tag/topic/{tagId}: the tag page of that tag. */
public class TopicDetailActivity extends GifshowActivity {
    /** The topic of a topic page's link: its last path segment (null for another link). */
    public static String getTopicIdFromIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return data == null || data.getPath() == null || !data.getPath().startsWith("/topic") ? null : data.getLastPathSegment();
    }

    /** The topic an activity shows: a topic page's, else null. */
    public static String getTopicIdOf(Activity activity) {
        return activity instanceof TopicDetailActivity ? getTopicIdFromIntent(activity.getIntent()) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, new TagMusicPageFragment()).commitNow();
        }
    }

    @Override
    public String getUrl() {
        Uri data = getIntent() == null ? null : getIntent().getData();
        return data == null ? "" : data.toString();
    }
}

/*
 * start flattens the channel lists into parallel id and name lists, with duplicate ids removed,
 * and opens the editor under request code 65 for a callback. onCreate builds one text row per id
 * from those extras and marks the row whose id equals the current one. Tapping a row sets the
 * result OK with its id under "SELECT_CHANNEL_ID" and finishes, so the callback given to start
 * receives it.
 */
package com.yxcorp.gifshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kuaishou.android.model.feed.HotChannel;

import java.util.ArrayList;
import java.util.List;

import app.base.result.callback.ActivityCallback;

/**
 * The home's channel editor: lists the user's tabs and channels (the current one marked); a tap
 * on one returns it as the channel to switch to ("SELECT_CHANNEL_ID", result OK, request 65).
 */
public class EditChannelActivity extends GifshowActivity {
    public static final String KEY_CURRENT = "CURRENT_CHANNEL_ID";
    public static final String KEY_NAMES = "CHANNEL_NAMES";
    public static final String KEY_IDS = "CHANNEL_IDS";

    public static void start(GifshowActivity activity, String tabId, List categories, List<HotChannel> channels,
            List allChannels, Bundle extra, ActivityCallback callback) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        // channels come first, so on a duplicate id the name from channels is kept: channels [a,
        // b] and allChannels [b, c] give ids [a, b, c]. Every element must be a HotChannel for the
        // cast below.
        List<Object> all = new ArrayList<>(channels);
        all.addAll(allChannels);
        for (Object item : all) {
            HotChannel channel = (HotChannel) item;
            if (!ids.contains(channel.mId)) {
                ids.add(channel.mId);
                names.add(channel.mName);
            }
        }
        Intent intent = new Intent(activity, EditChannelActivity.class);
        intent.putExtra(KEY_CURRENT, tabId);
        intent.putStringArrayListExtra(KEY_NAMES, names);
        intent.putStringArrayListExtra(KEY_IDS, ids);
        // Merged after the three keys, so an extra bundle carrying the same keys overrides them.
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Goes through startActivityForCallback so that the result reaches the given callback.
        activity.startActivityForCallback(intent, 65, callback);
    }

    /** The editor opened from a page (its source, 0 the hot channel bar) with no extras. */
    public static void start(GifshowActivity activity, String tabId, List categories, List<HotChannel> channels,
            List allChannels, int source, ActivityCallback callback) {
        // The Bundle overload is called with no extras, so this path opens the same editor.
        start(activity, tabId, categories, channels, allChannels, (Bundle) null, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> names = getIntent().getStringArrayListExtra(KEY_NAMES);
        ArrayList<String> ids = getIntent().getStringArrayListExtra(KEY_IDS);
        String current = getIntent().getStringExtra(KEY_CURRENT);
        // 16 dp in pixels, e.g. 48 at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // A missing names extra gives an empty list; ids is read at the same index, relying on
        // start having built both lists in step.
        for (int i = 0; names != null && i < names.size(); i++) {
            String id = ids.get(i);
            TextView item = new TextView(this);
            // A null current id matches no row, so no row is marked.
            item.setText(id.equals(current) ? names.get(i) + " ✓" : names.get(i));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("SELECT_CHANNEL_ID", id));
                finish();
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}

/*
 * Shows the kmoji face id the page was launched with. On done, it saves a placeholder picture and
 * a small JSON record as the viewer's kmoji, then returns. The picture goes to the file that
 * KmojiPluginImpl.getKmojiImageFile names, and the JSON goes to the KEY_KMOJI_DATA preference, the
 * two things KmojiPluginImpl checks.
 */
package com.yxcorp.gifshow.plugin.impl.kmoji;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.common.core.prefs.store.PreferenceHolder;
import app.live.tab.params.KmojiLaunchParams;
import app.magicemoji.event.KmojiJumpEvent;

/**
 * The kmoji page: the viewer makes their kmoji for the kmoji face it was opened with. Done keeps
 * the kmoji (its picture and data) and hands it back as the page's result (KMOJI_RESULT_DATA); back
 * hands back nothing.
 */
public class KmojiActivity extends GifshowActivity {
    public static final String KEY_PARAMS = "kmoji_params";
    public static final String KEY_RESULT = "KMOJI_RESULT_DATA";

    public KmojiLaunchParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kmoji_activity);
        params = (KmojiLaunchParams) getIntent().getSerializableExtra(KEY_PARAMS);
        // A launch without params gets a default one, so done() can read params.magicFaceId
        // without a null check.
        if (params == null) {
            params = new KmojiLaunchParams();
        }
        ((TextView) findViewById(R.id.kmoji_face_id)).setText(params.magicFaceId == null ? "" : params.magicFaceId);
        findViewById(R.id.kmoji_done).setOnClickListener(v -> done());
    }

    /** Keeps the viewer's kmoji and ends the page with it. */
    public void done() {
        JsonObject data = new JsonObject();
        data.addProperty("magicFaceId", params.magicFaceId);
        data.addProperty("createdAt", System.currentTimeMillis());
        File image = KmojiPluginImpl.getKmojiImageFile();
        // The kmoji directory may not exist on first use, and the FileOutputStream below would
        // fail to open without it.
        image.getParentFile().mkdirs();
        try (InputStream in = getResources().openRawResource(R.drawable.magic_face_kmoji_placeholder);
             OutputStream out = new FileOutputStream(image)) {
            byte[] buffer = new byte[4096];
            // Copies the resource in 4096-byte chunks until read returns -1 at its end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(this, "Could not save your kmoji, please try again", Toast.LENGTH_SHORT).show();
            // On a failed write, nothing is saved to the preferences and no result is set, so the
            // page stays open for another try.
            return;
        }
        // The JSON is stored only after the picture has been fully written, so this call never
        // records data whose file failed to save.
        PreferenceHolder.preferences.edit().putString(KmojiPluginImpl.KEY_KMOJI_DATA, data.toString()).apply();
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, KmojiJumpEvent.homePage().complete(data.toString())));
        finish();
    }
}

/*
 * Opens an intro editor over the current activity and returns the edited text through an
 * ActivityCallback. start passes the current intro as the "group_intro" extra. onCreate builds a
 * vertical layout in code with an EditText prefilled from that extra, and the done button writes
 * the text back under the same key with RESULT_OK.
 */
package com.yxcorp.gifshow.message.newgroup.create;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;

/** Edits a group's introduction; done hands it back as "group_intro". */
public class GroupIntroduceActivity extends GifshowActivity {
    public static void start(String intro, int requestCode, ActivityCallback callback) {
        // The current activity must be a GifshowActivity when start is called, or the cast throws
        // ClassCastException.
        GifshowActivity activity = (GifshowActivity) ActivityContext.instance.getCurrentActivity();
        activity.startActivityForCallback(new Intent(activity, GroupIntroduceActivity.class).putExtra("group_intro", intro), requestCode, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText edit = new EditText(this);
        edit.setId(R.id.group_edit_text);
        edit.setText(getIntent().getStringExtra("group_intro"));
        Button done = new Button(this);
        done.setId(R.id.group_edit_done);
        done.setText(R.string.group_edit_done);
        done.setOnClickListener(v -> {
            // Leaving with back instead of done sets no result, so the caller gets no edited
            // intro.
            setResult(RESULT_OK, new Intent().putExtra("group_intro", edit.getText().toString()));
            finish();
        });
        layout.addView(edit);
        layout.addView(done);
        setContentView(layout);
    }
}

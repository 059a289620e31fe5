/*
 * Lets the caller edit a group name and get it back through an ActivityCallback. start puts the
 * current name in the "group_name" extra. onCreate builds a vertical layout in code with an
 * EditText prefilled from that extra, and the done button returns the text under the same key with
 * RESULT_OK.
 */
package com.yxcorp.gifshow.message.newgroup.manage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;

/** Edits a group's name; done hands it back as "group_name". */
public class GroupNameActivity extends GifshowActivity {
    public static void start(GifshowActivity activity, String name, int requestCode, ActivityCallback callback) {
        activity.startActivityForCallback(new Intent(activity, GroupNameActivity.class).putExtra("group_name", name), requestCode, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText edit = new EditText(this);
        edit.setId(R.id.group_edit_text);
        // A null extra leaves the field empty, since TextView treats null text as empty.
        edit.setText(getIntent().getStringExtra("group_name"));
        Button done = new Button(this);
        done.setId(R.id.group_edit_done);
        done.setText(R.string.group_edit_done);
        done.setOnClickListener(v -> {
            // The text is returned exactly as typed; nothing here trims it or checks its length.
            setResult(RESULT_OK, new Intent().putExtra("group_name", edit.getText().toString()));
            finish();
        });
        layout.addView(edit);
        layout.addView(done);
        setContentView(layout);
    }
}

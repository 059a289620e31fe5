/*
 * Builds its whole view in code, with no layout file: a vertical LinearLayout of text rows made by
 * text. startForResult passes the model through the intent so that onCreate can read it back, and
 * choose is the one exit that reports a result.
 */
package com.yxcorp.plugin.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;
import app.setting.model.SettingSelectModel;
import app.setting.option.SelectOption;

/**
 * A setting's options to choose from (extra "model": a SettingSelectModel): its title and
 * description over the options, the chosen one marked. A tap on an option applies it (the comment
 * permission, key "comment_deny", to the signed-in user) and ends the page with it as "result_data".
 */
public class UserSettingsUpdateActivity extends GifshowActivity {
    public SettingSelectModel model;

    public static void startForResult(GifshowActivity activity, SettingSelectModel model, int requestCode, ActivityCallback callback) {
        activity.startActivityForCallback(new Intent(activity, UserSettingsUpdateActivity.class).putExtra("model", model),
                requestCode, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity needs the model extra: without it, model is null and reading its title
        // throws.
        model = (SettingSelectModel) getIntent().getSerializableExtra("model");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        page.addView(text(model.mTitle, 0xFF222222));
        page.addView(text(model.mSubTitle, 0xFF888888));
        for (SelectOption option : model.mSelectOptions) {
            // Options match the selection by mValue, not by identity, so a separate copy of the
            // selected option still gets the mark.
            boolean chosen = model.mSelectedOption != null && model.mSelectedOption.mValue == option.mValue;
            TextView item = text((chosen ? "\u2713 " : "") + option.mName, chosen ? 0xFFFE3666 : 0xFF222222);
            item.setOnClickListener(v -> choose(option));
            page.addView(item);
        }
        setContentView(page);
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(color);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    public void choose(SelectOption option) {
        if ("comment_deny".equals(model.mKey)) {
            // An option with mValue 1 turns comment denial on for the current user, and any other
            // value turns it off. Other keys change nothing here.
            QCurrentUser.ME.setCommentDeny(option.mValue == 1);
        }
        // The result is set before finish so that the caller's callback receives the chosen
        // option.
        setResult(Activity.RESULT_OK, new Intent().putExtra("result_data", option));
        finish();
    }
}

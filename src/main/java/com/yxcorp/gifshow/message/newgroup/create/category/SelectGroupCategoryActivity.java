package com.yxcorp.gifshow.message.newgroup.create.category;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.framework.activitycontext.ActivityContext;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.base.result.callback.ActivityCallback;
import app.client.main.message.response.tag.GroupTags;
import app.message.http.MessageApi;
import app.network.ResponseMapper;
import app.rx.ErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Picks a group's category among the server's; the one tapped goes back as "select_tag". */
public class SelectGroupCategoryActivity extends GifshowActivity {
    public static void start(boolean fromEdit, String selectedTag, int requestCode, ActivityCallback callback) {
        GifshowActivity activity = (GifshowActivity) ActivityContext.instance.getCurrentActivity();
        activity.startActivityForCallback(new Intent(activity, SelectGroupCategoryActivity.class)
                .putExtra("from_edit", fromEdit).putExtra("select_tag", selectedTag), requestCode, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        ResponseMapper.unwrap(RetrofitInitModule.create(MessageApi.class).getGroupCategoryInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    for (GroupTags.Entry entry : response.mTags) {
                        TextView row = new TextView(this);
                        row.setText(entry.mText);
                        row.setSelected(entry.mId.equals(getIntent().getStringExtra("select_tag")));
                        row.setOnClickListener(v -> {
                            GroupTags.Tag tag = new GroupTags.Tag();
                            tag.mId = entry.mId;
                            tag.mTitle = entry.mText;
                            setResult(RESULT_OK, new Intent().putExtra("select_tag", tag));
                            finish();
                        });
                        layout.addView(row);
                    }
                }, new ErrorConsumer());
    }
}

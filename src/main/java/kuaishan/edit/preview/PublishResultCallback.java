/*
 * Closes the given activity when the publish screen returns RESULT_OK; any other result code
 * leaves the template page open.
 */
package kuaishan.edit.preview;

import android.app.Activity;
import android.content.Intent;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;

/**
 * Back from the publish screen: a post made closes the template page.
 */
public class PublishResultCallback implements ActivityCallback {
    public final GifshowActivity activity;

    public PublishResultCallback(GifshowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}

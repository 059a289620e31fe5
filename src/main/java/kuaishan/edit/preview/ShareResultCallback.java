/*
 * When the activity started for sharing returns, passes the activity together with its request
 * code, result code and data to the presenter, which puts the preview player back.
 */
package kuaishan.edit.preview;

import android.content.Intent;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.result.callback.ActivityCallback;

/**
 * Back from the page the player was lent to: the player comes back.
 */
public class ShareResultCallback implements ActivityCallback {
    public final EditPreviewPresenter presenter;
    public final GifshowActivity activity;

    public ShareResultCallback(EditPreviewPresenter presenter, GifshowActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.restorePlayerOnResult(activity, requestCode, resultCode, data);
    }
}

package app.base.result.callback;

import android.content.Intent;

/**
 * Receives the result of an activity started with GifshowActivity.startActivityForCallback.
 */
public interface ActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}

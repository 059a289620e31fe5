/*
 * Logs under the ShootEntryPresenter tag how a shoot begun from the photo's entry ended, with the
 * result code, and changes no state.
 */
package app.detail.shoot;

import android.content.Intent;
import android.util.Log;

import app.base.result.callback.ActivityCallback;

/**
 * Hears how a shoot started from a photo's entry ended.
 */
public class ShootResultListener implements ActivityCallback {
    private final ShootEntryPresenter presenter;

    public ShootResultListener(ShootEntryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo is read when the result arrives, and a missing photo logs null instead of
        // throwing.
        Log.i("ShootEntryPresenter", "shoot of " + (presenter.photo != null ? presenter.photo.getPhotoId() : null)
                + " ended: " + resultCode);
    }
}

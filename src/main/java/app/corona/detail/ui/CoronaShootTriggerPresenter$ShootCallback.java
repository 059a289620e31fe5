package app.corona.detail.ui;

import android.content.Intent;
import android.util.Log;

import app.base.result.callback.ActivityCallback;

/**
 * Hears how a shoot started from a corona photo ended.
 */
public class CoronaShootTriggerPresenter$ShootCallback implements ActivityCallback {
    private final CoronaShootTriggerPresenter presenter;

    public CoronaShootTriggerPresenter$ShootCallback(CoronaShootTriggerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("CoronaShootTrigger", "shoot of " + presenter.photo.getPhotoId() + " ended: " + resultCode);
    }
}

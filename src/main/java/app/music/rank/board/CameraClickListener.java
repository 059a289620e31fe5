/*
 * Opens the camera activity from the presenter's activity. It passes the id of the first demo
 * photo in the camera context, or null when that list is null or empty, plus 0 as the last
 * argument.
 */
package app.music.rank.board;

import android.app.Activity;
import android.view.View;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.camera.record.CameraActivity;

import java.util.List;

import app.model.CameraContext;

/** A rank row's camera button: opens the camera to shoot, after the row's first photo. */
class CameraClickListener implements View.OnClickListener {
    private final CameraContext cameraContext;
    private final CameraPresenter presenter;

    CameraClickListener(CameraContext cameraContext, CameraPresenter presenter) {
        this.cameraContext = cameraContext;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        Activity activity = presenter.getActivity();
        // With no activity to start from, the tap does nothing.
        if (activity == null) {
            return;
        }
        List<BaseFeed> photos = cameraContext.getDemoPhotos();
        String photoId = photos == null || photos.isEmpty() ? null : photos.get(0).getId();
        activity.startActivity(CameraActivity.createIntent(activity, photoId, 0));
    }
}

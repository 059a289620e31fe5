package app.music.rank.board;

import android.app.Activity;
import android.view.View;

import com.yxcorp.gifshow.camera.ktv.record.KtvRecordActivity;

import app.model.CameraContext;

/** A karaoke rank's row: its sing button opens the KTV record page on the row's song. */
class SingClickListener implements View.OnClickListener {
    private final CameraContext cameraContext;
    private final MusicRankPresenter presenter;

    SingClickListener(CameraContext cameraContext, MusicRankPresenter presenter) {
        this.cameraContext = cameraContext;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        Activity activity = presenter.getActivity();
        if (activity != null && cameraContext.music != null) {
            activity.startActivity(KtvRecordActivity.createIntent(activity, cameraContext.music));
        }
    }
}

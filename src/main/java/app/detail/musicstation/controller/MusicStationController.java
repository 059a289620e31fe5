package app.detail.musicstation.controller;

import androidx.fragment.app.FragmentActivity;

import com.yxcorp.gifshow.entity.QPhoto;

/** The music station of one activity: the photo of its page in view. */
public class MusicStationController {
    public final FragmentActivity activity;
    public QPhoto photo;

    public MusicStationController(FragmentActivity activity) {
        this.activity = activity;
    }

    public void bindPhoto(QPhoto photo) {
        this.photo = photo;
    }
}

package lib.base.app.home.feedback;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Told that the user reduced a photo (chose a reason not to see it).
 */
public interface PhotoReduceListener {
    void onPhotoReduced(QPhoto photo, String reason);
}

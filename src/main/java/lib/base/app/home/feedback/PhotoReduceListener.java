package lib.base.app.home.feedback;

import android.view.MotionEvent;
import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Told that the user reduced a photo (chose a reason not to see it). A page's own reduce listener
 * may also watch its cards' touches and take a card's reduce itself (onReduce: the photo at its
 * position, reduced with no reason).
 */
public interface PhotoReduceListener extends View.OnTouchListener {
    void onPhotoReduced(QPhoto photo, String reason);

    default void onReduce(View view, QPhoto photo, int position) {
        onPhotoReduced(photo, "");
    }

    @Override
    default boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}

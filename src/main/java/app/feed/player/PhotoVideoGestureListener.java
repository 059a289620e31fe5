package app.feed.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yxcorp.gifshow.detail.event.PlayEvent;

import org.greenrobot.eventbus.EventBus;

/** A tap on a feed's player pauses it, the next one resumes it (as play events of its feed). */
public class PhotoVideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PhotoVideoPresenter presenter;
    public boolean paused;

    public PhotoVideoGestureListener(PhotoVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        paused = !paused;
        EventBus.getDefault().post(new PlayEvent(presenter.feed, paused ? PlayEvent.Status.PAUSE : PlayEvent.Status.RESUME));
        return true;
    }
}

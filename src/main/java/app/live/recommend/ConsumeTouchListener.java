package app.live.recommend;

import android.view.MotionEvent;
import android.view.View;

/** Swallows every touch (an ad stream's end page). */
public class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return LiveAudienceEndFragment.consumeTouch(view, event);
    }
}

/*
 * Watches for the finger lifting over the strip, finds the item under it and posts an inactive
 * TouchEvent for that item on the default EventBus.
 */
package app.detail.musicstation.panel;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.core.main.detail.event.TouchEvent;

/** A tap on a song of the strip tells the station's grid (an inactive touch event) to show that song. */
public class PanelTouchListener implements RecyclerView.OnItemTouchListener {
    public final MusicStationPanelPresenter presenter;

    public PanelTouchListener(MusicStationPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // Lifting over empty space gives NO_POSITION, and nothing is posted.
            int position = child != null ? recyclerView.getChildAdapterPosition(child) : RecyclerView.NO_POSITION;
            if (position != RecyclerView.NO_POSITION && position < presenter.pageList.items.size()) {
                // Because the event is inactive, the presenter's own handler, which acts only on
                // active events, does not scroll the strip in return.
                EventBus.getDefault().post(new TouchEvent(presenter.pageList.items.get(position), false));
            }
        }
        // Returning false never claims the gesture, so taps and scrolling still reach the strip.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

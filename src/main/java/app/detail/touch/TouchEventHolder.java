/*
 * Pairs a MotionEvent with a final flag telling whether it was intercepted, so both travel as one
 * value.
 */
package app.detail.touch;

import android.view.MotionEvent;

public class TouchEventHolder {
    public final MotionEvent event;
    public final boolean intercepted;

    public TouchEventHolder(MotionEvent event, boolean intercepted) {
        this.event = event;
        this.intercepted = intercepted;
    }
}

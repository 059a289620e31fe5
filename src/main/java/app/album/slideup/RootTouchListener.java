/*
 * Runs each gesture through three fields: a down records downY and whether the controller allows a
 * slide-up, a move past the touch slop starts the drag and moves the sheet, and up or cancel
 * settles it. The controller's dispatch hook sees every event first and can take the event whole.
 */
package app.album.slideup;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior;
import com.yxcorp.gifshow.camera.record.widget.CameraRootFrameLayout;

/**
 * Lets a finger drag the album up from the record page: a drag upward that the page allows moves
 * the sheet with it, and on release the sheet opens past a third of the way, else it closes.
 */
public class RootTouchListener implements CameraRootFrameLayout.TouchEventListener {
    public final AlbumSlideUpController controller;
    public float downY;
    public boolean tracking;
    public boolean dragging;

    public RootTouchListener(AlbumSlideUpController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An event taken by the controller leaves the gesture state here untouched.
        if (controller.interceptDispatchTouchEvent(event)) {
            return true;
        }
        BottomSheetBehavior behavior = controller.slideUpBehavior;
        if (behavior == null || behavior.sheet == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                // Down is never consumed, so the page's own views still receive the touch.
                tracking = !controller.interceptSlideUpByMotionEvent(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: down at 800 and now at 760 gives 40 px.
                float dy = downY - event.getY();
                // A downward move never starts a drag, and once a drag has started these checks
                // are not run again until release.
                if (tracking && !dragging && dy > ViewConfiguration.get(behavior.sheet.getContext()).getScaledTouchSlop()
                        && !controller.disallowInterceptTouch(event)) {
                    dragging = true;
                }
                if (dragging) {
                    // Math.max keeps a zero-height sheet from dividing by zero; 40 px on a 1200 px
                    // sheet gives about 0.033.
                    behavior.dragTo(dy / Math.max(1, behavior.sheet.getHeight()));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (dragging) {
                    dragging = false;
                    // An offset of 0.4 expands the sheet, 0.3 collapses it, and exactly a third
                    // collapses it.
                    behavior.setState(behavior.slideOffset > 1f / 3 ? BottomSheetBehavior.STATE_EXPANDED
                            : BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}

package app.shape;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Helpers of shaped views.
 */
public class ShapeUtils {

    /** The colour with its alpha scaled by the factor. */
    public static int applyAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The view turns half transparent while pressed. */
    public static void applyPressEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }
}

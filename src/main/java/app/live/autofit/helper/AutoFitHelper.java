package app.live.autofit.helper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Fits a play view to its video in a target area (targetWidth x targetHeight).
 */
public class AutoFitHelper {
    public final Activity activity;
    public final View playView;
    public int targetWidth;
    public int targetHeight;

    public AutoFitHelper(Activity activity, View playView) {
        this.activity = activity;
        this.playView = playView;
    }

    /** The whole video shows, as large as the area allows, at the gravity (48 top, 17 centre). */
    public void adjustPlayView(int gravity, float videoRatio) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playView.getLayoutParams();
        if (videoRatio >= (float) targetWidth / targetHeight) {
            params.width = targetWidth;
            params.height = (int) (targetWidth / videoRatio);
        } else {
            params.height = targetHeight;
            params.width = (int) (targetHeight * videoRatio);
        }
        params.gravity = gravity;
        params.topMargin = 0;
        playView.setLayoutParams(params);
    }

    /** The video fills the area, centred; what overflows is cut. */
    public void fillPlayView(float videoRatio) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playView.getLayoutParams();
        if (videoRatio >= (float) targetWidth / targetHeight) {
            params.height = targetHeight;
            params.width = (int) (targetHeight * videoRatio);
        } else {
            params.width = targetWidth;
            params.height = (int) (targetWidth / videoRatio);
        }
        params.gravity = 17;
        params.topMargin = 0;
        playView.setLayoutParams(params);
    }
}

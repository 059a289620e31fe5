/*
 * Plays the tip once. The sheet starts one full height below its place, rises by a tenth of its
 * height and falls back, 300 ms each way. The animator set is stored on the tips controller so
 * other code can reach it.
 */
package app.album.slideup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior;

/**
 * The slide-up tip: the album's sheet peeks up a little and drops back.
 */
public class ShowTipsRunnable implements Runnable {
    public final TipsAnimController tipsController;
    public final View dimView;
    public final View cameraButton;
    public final BottomSheetBehavior behavior;

    public ShowTipsRunnable(TipsAnimController tipsController, View dimView, View cameraButton, BottomSheetBehavior behavior) {
        this.tipsController = tipsController;
        this.dimView = dimView;
        this.cameraButton = cameraButton;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        View sheet = behavior.sheet;
        if (sheet == null) {
            return;
        }
        float hidden = sheet.getHeight();
        // For example, a 1000 px sheet moves from 1000 to 900 and back to 1000.
        float peek = hidden * 0.9f;
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(ObjectAnimator.ofFloat(sheet, View.TRANSLATION_Y, hidden, peek).setDuration(300),
                ObjectAnimator.ofFloat(sheet, View.TRANSLATION_Y, peek, hidden).setDuration(300));
        tipsController.tipsAnimatorSet = set;
        // The sheet is made visible just before the rise starts; without this it would animate
        // while still hidden.
        sheet.setVisibility(View.VISIBLE);
        set.start();
    }
}

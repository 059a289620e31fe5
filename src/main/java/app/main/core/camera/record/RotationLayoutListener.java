package app.main.core.camera.record;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yxcorp.gifshow.camera.record.CameraRotationHelper;

/**
 * Once the view is laid out it follows the rotation helper: it is turned to the helper's rotation
 * and kept among the helper's laid out views.
 */
public class RotationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraRotationHelper rotationHelper;
    public final View view;

    public RotationLayoutListener(CameraRotationHelper rotationHelper, View view) {
        this.rotationHelper = rotationHelper;
        this.view = view;
        rotationHelper.pendingViews.add(view);
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        rotationHelper.pendingViews.remove(view);
        if (!rotationHelper.layoutViews.contains(view)) {
            rotationHelper.layoutViews.add(view);
        }
        view.setRotation(rotationHelper.rotation);
    }
}

package app.main.feature.camera.effects.magic.safearea;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the magic safe area on the record page (the view a magic face's controls go into), or hides it.
 */
public class MagicSafeUIControllerPlus {
    public final View areaView;
    public final KtvMicHelper ktvMicHelper;
    public MagicSafeInfo shown;

    public MagicSafeUIControllerPlus(View areaView, KtvMicHelper ktvMicHelper) {
        this.areaView = areaView;
        this.ktvMicHelper = ktvMicHelper;
    }

    public void showMagicSafeUI(MagicSafeInfo info) {
        shown = info;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(info.safeArea.width(), info.safeArea.height());
        params.leftMargin = info.safeArea.left;
        params.topMargin = info.safeArea.top;
        areaView.setLayoutParams(params);
        areaView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        shown = null;
        areaView.setVisibility(View.GONE);
    }
}

package app.main.feature.camera.effects.magic.safearea;

import android.graphics.Rect;
import android.view.View;

/**
 * A record page's part no control covers, in its view.
 */
public interface SafeAreaSource {
    Rect getSafeArea(View root);
}

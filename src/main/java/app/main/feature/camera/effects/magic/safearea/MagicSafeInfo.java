package app.main.feature.camera.effects.magic.safearea;

import android.graphics.Rect;

/**
 * Where on the record page a magic face may show its own controls: the part no page control covers.
 */
public class MagicSafeInfo {
    public final Rect safeArea;

    public MagicSafeInfo(Rect safeArea) {
        this.safeArea = safeArea;
    }
}

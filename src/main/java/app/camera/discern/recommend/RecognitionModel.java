package app.camera.discern.recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the page is in recognition mode (showing what was recognized); listeners hear it change, and
 * hear a reset even when it does not.
 */
public class RecognitionModel {
    public interface ModeListener {
        void onRecogModeChanged(boolean inRecogMode, boolean reset);
    }

    public boolean inRecogMode;
    public final List<ModeListener> modeListeners = new ArrayList<>();

    public void enterRecogMode() {
        setRecogMode(true, false);
    }

    /** Leaves recognition mode (reset: what it applied goes too). */
    public void exitRecogMode(boolean reset) {
        setRecogMode(false, reset);
    }

    void setRecogMode(boolean inRecogMode, boolean reset) {
        if (this.inRecogMode == inRecogMode && !reset) {
            return;
        }
        this.inRecogMode = inRecogMode;
        for (ModeListener listener : new ArrayList<>(modeListeners)) {
            listener.onRecogModeChanged(inRecogMode, reset);
        }
    }
}

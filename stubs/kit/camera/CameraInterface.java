package kit.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera device (there is no camera here). It keeps which camera is in use and
 * reports in requests every call that was made to it.
 */
public class CameraInterface {

    /** Receives the camera's frames. */
    public interface FrameCallback {
        void onFrameTime(long frameTimeMs, long frameId);

        /** How long the recording has lasted. */
        default void onRecordTime(long recordTimeMs) {
        }
    }

    public boolean frontCamera = true;
    public final List<String> requests = new ArrayList<>();

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** Stops the preview (while something covers it) or starts it again. */
    public void setPreviewPaused(boolean paused) {
        requests.add("setPreviewPaused " + paused);
    }

    public void reopen() {
        requests.add("reopen");
    }

    /** Switches to the front camera with true, to the back camera with false. */
    public void switchCamera(boolean front) {
        requests.add("switchCamera " + front);
        frontCamera = front;
    }
}

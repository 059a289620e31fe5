package app.live.core.entry.camera;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The live entry page's camera state. */
public class CameraStates {
    /** Tells its listeners when the page's camera opens. */
    public static class CameraStateService {
        public final List<ProgressCallback> listeners = new CopyOnWriteArrayList<>();

        public void addListener(ProgressCallback listener) {
            listeners.add(listener);
        }

        public void removeListener(ProgressCallback listener) {
            listeners.remove(listener);
        }

        public void notifyCameraOpened() {
            for (ProgressCallback listener : listeners) {
                listener.onCameraOpened();
            }
        }
    }
}

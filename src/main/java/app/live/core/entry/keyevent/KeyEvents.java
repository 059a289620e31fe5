/*
 * Routes the entry page's key down and key up events through callbacks registered under keys, in
 * registration order, until one of them consumes the event.
 */
package app.live.core.entry.keyevent;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/** The live entry page's key presses, handed to the parts that registered for them. */
public class KeyEvents {
    public enum ModifyCoverKeyEvent {
        MODIFY_COVER
    }

    public interface CameraStateCallback {
        boolean onKeyDown(int keyCode, KeyEvent event);

        /**
         * A callback that only handles key down leaves key up unconsumed.
         */
        default boolean onKeyUp(int keyCode, KeyEvent event) {
            return false;
        }
    }

    public static class KeyEventService {
        /**
         * LinkedHashMap keeps the first registration order; registering again under the same key
         * replaces the callback but keeps its place.
         */
        public final Map<Object, CameraStateCallback> callbacks = new LinkedHashMap<>();

        public void register(CameraStateCallback callback, Object key) {
            callbacks.put(key, callback);
        }

        public boolean onKeyDown(int keyCode, KeyEvent event) {
            for (CameraStateCallback callback : callbacks.values()) {
                // The first callback that returns true consumes the press, and later ones are not
                // asked.
                if (callback.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
            return false;
        }

        public boolean onKeyUp(int keyCode, KeyEvent event) {
            for (CameraStateCallback callback : callbacks.values()) {
                if (callback.onKeyUp(keyCode, event)) {
                    return true;
                }
            }
            return false;
        }
    }
}

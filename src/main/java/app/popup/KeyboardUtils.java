package app.popup;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells listeners when the soft keyboard shows or hides over a window: the window's visible frame
 * shrinking by more than a fifth of its height counts as the keyboard showing.
 */
public class KeyboardUtils {
    /** Hears the keyboard show (with its height) and hide. */
    public interface OnKeyboardListener {
        void onKeyboardChanged(boolean visible, int keyboardHeight);
    }

    static final Map<OnKeyboardListener, ViewTreeObserver.OnGlobalLayoutListener> LAYOUT_LISTENERS = new HashMap<>();

    public static void registerListener(Window window, OnKeyboardListener listener) {
        View root = window.getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int covered = root.getHeight() - frame.bottom;
                boolean nowVisible = covered > root.getHeight() / 5;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onKeyboardChanged(nowVisible, nowVisible ? covered : 0);
                }
            }
        };
        LAYOUT_LISTENERS.put(listener, layoutListener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void unregisterListener(Window window, OnKeyboardListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LAYOUT_LISTENERS.remove(listener);
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}

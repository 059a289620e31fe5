package kwai.ktv.frame;

import android.graphics.Rect;
import android.view.View;

import com.smile.gifmaker.R;

import app.main.feature.camera.effects.magic.safearea.SafeAreaSource;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the song's progress, which may come on any thread, to a listener on the main thread; and
 * gives the KTV page's magic safe area: between its top bar and its bottom bar.
 */
public final class KtvRecordHelper implements SafeAreaSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public KtvRecordHelper() {
    }

    @Override
    public Rect getSafeArea(View root) {
        View top = root.getRootView().findViewById(R.id.ktv_frame_title_bar);
        View bottom = root.getRootView().findViewById(R.id.ktv_frame_bottom_bar);
        int topEdge = top == null ? 0 : top.getBottom();
        int bottomEdge = bottom == null || bottom.getTop() <= topEdge ? root.getHeight() : bottom.getTop();
        return new Rect(0, topEdge, root.getWidth(), bottomEdge);
    }

    public static void onProgress(KtvModeListener listener, int progress) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onModeChanged(progress);
        } else {
            MAIN.post(() -> listener.onModeChanged(progress));
        }
    }

    public static void notifyProgress(KtvModeListener listener, int progress) {
        onProgress(listener, progress);
    }
}

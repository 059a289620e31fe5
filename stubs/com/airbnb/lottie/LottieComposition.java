package com.airbnb.lottie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Lottie's composition (an AAR not served here). It reads what the animation's JSON
 * gives about its timing (frame rate "fr", first and last frames "ip" and "op") and its size ("w",
 * "h"); its layers are not drawn here.
 */
public class LottieComposition {
    private final float frameRate;
    private final float startFrame;
    private final float endFrame;
    private final int width;
    private final int height;

    LottieComposition(JSONObject json) {
        frameRate = (float) json.optDouble("fr", 0);
        startFrame = (float) json.optDouble("ip", 0);
        endFrame = (float) json.optDouble("op", 0);
        width = json.optInt("w");
        height = json.optInt("h");
    }

    /** Reads and closes the stream. */
    static LottieComposition fromInputStream(InputStream in) throws IOException, JSONException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new LottieComposition(new JSONObject(out.toString("UTF-8")));
        } finally {
            in.close();
        }
    }

    /** Milliseconds from the first frame to the last. */
    public long getDuration() {
        return frameRate > 0 ? (long) ((endFrame - startFrame) / frameRate * 1000) : 0;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public interface OnCompositionLoadedListener {
        void onCompositionLoaded(LottieComposition composition);
    }

    public static class Factory {
        /**
         * Loads the raw resource off the main thread and hands the composition, or null when it
         * can't be read, to the listener on the main thread.
         */
        public static void fromRawFile(Context context, int rawRes, OnCompositionLoadedListener listener) {
            Context appContext = context.getApplicationContext();
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                LottieComposition composition;
                try {
                    composition = fromInputStream(appContext.getResources().openRawResource(rawRes));
                } catch (Exception e) {
                    composition = null;
                }
                LottieComposition result = composition;
                main.post(() -> listener.onCompositionLoaded(result));
            }, "lottie-raw-" + rawRes).start();
        }
    }
}

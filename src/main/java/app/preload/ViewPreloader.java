package app.preload;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Hands out views inflated ahead of time, by key or by layout. Nothing inflates views ahead of
 * time in this build, so every page inflates its own.
 */
public class ViewPreloader {
    @Nullable
    public View takeView(Activity activity, String key) {
        return null;
    }

    @Nullable
    public View getView(int layoutResId) {
        return null;
    }

    @Nullable
    public View obtainView(int layoutResId) {
        return null;
    }
}

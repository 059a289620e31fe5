package app.feature.kuaishan.template.project;

import android.graphics.Bitmap;

import kuaishan.template.TemplateCallback;

/**
 * TemplateCallback's default bodies: a listener that does not show the template's pictures does
 * nothing as they load.
 */
public final class TemplateCallbackDefaults {
    private TemplateCallbackDefaults() {
    }

    public static void onBitmapLoaded(TemplateCallback callback, int position, Bitmap bitmap, boolean exist) {
    }

    public static void onPathLoaded(TemplateCallback callback, int position, String path, boolean exist) {
    }
}

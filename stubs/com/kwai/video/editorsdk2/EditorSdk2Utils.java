package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * Stand-in for the video editor SDK's helpers over a project.
 */
public final class EditorSdk2Utils {
    private EditorSdk2Utils() {
    }

    /** The largest size a preview is drawn at. */
    public static class PreviewSizeLimitation {
        public final int maxWidth;
        public final int maxHeight;

        public PreviewSizeLimitation(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }

    public static float getAnimatedSubAssetWidth(EditorSdk2.AnimatedSubAsset asset) {
        return asset == null ? 0 : asset.width;
    }

    public static float getAnimatedSubAssetHeight(EditorSdk2.AnimatedSubAsset asset) {
        return asset == null ? 0 : asset.height;
    }

    /** The engine would read the project's files for their sizes; here the project stays as given. */
    public static EditorSdk2.VideoEditorProject loadProject(EditorSdk2.VideoEditorProject project) {
        return project;
    }

    /** How long the project plays, in seconds; this SDK renders no track, so 0. */
    public static double getDisplayDuration(EditorSdk2.VideoEditorProject project) {
        return 0.0;
    }

    public static EditorSdk2.ExportOptions createDefaultExportOptions() {
        return new EditorSdk2.ExportOptions();
    }
}

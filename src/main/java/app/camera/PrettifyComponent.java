package app.camera;

import androidx.annotation.NonNull;

import java.util.List;

import app.camera.panel.builder.PanelBuilder;
import app.capture.CameraHelper;
import app.capture.save.SaveContext;
import app.model.GuideInfo;
import app.post.hook.ExtraHook;
import app.recorder.save.SaveHelper;

/**
 * A prettify part of the camera (filter, beauty, makeup): what it applies, its tab on the prettify
 * panel, its guide and what it adds to a saved recording.
 */
public interface PrettifyComponent {
    void setCameraHelper(@NonNull CameraHelper helper);

    void onSave(SaveHelper.FilterSaveParams params, SaveContext context);

    void onVisibilityChanged(boolean isNowVisible);

    void setupPanel(PanelBuilder builder);

    boolean shouldShowGuide(GuideInfo info);

    /** Whether the part applies something now. */
    boolean hasFilter();

    boolean isSlideInterceptable();

    boolean isInteractive();

    void onPause2();

    void onResume2();

    List<ExtraHook> getExtraHooks();

    void onExtraHook(ExtraHook hook);
}

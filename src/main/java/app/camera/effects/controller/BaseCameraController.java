package app.camera.effects.controller;

import java.util.List;
import app.post.resource.EffectResources;
import app.post.resource.ResourceDownloader;
import androidx.annotation.NonNull;

import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.main.core.magic.effect.material.proxy.MaterialProxy;

/**
 * A controller of the record page's effects and buttons.
 */
public class BaseCameraController extends BaseGuidePresenter {
    /** The magic material applied on the page, when the page has one. */
    public MaterialProxy materialProxy;

    public BaseCameraController(@NonNull RecordType recordType, @NonNull RecordFragmentContext fragmentContext) {
        super(recordType, fragmentContext);
    }

    /** The page's capture state, and the entrance's views are set up. */
    public int captureState;
    public boolean initialized;
    public final List<Object> callbacks = new java.util.ArrayList<>();

    /** The page leaves the template entrance out (a page that does not offer it, or a locked mode). */
    public boolean isEnterDisabled() {
        return cameraContext == null || cameraContext.pageConfig.kuaiShanDisabled;
    }

    /** The entrance may show: the camera is idle. */
    public boolean isEnterAvailable() {
        return captureState == 0 && !isRecording();
    }

    public void registerCallback(Object callback) {
        callbacks.add(callback);
    }

    /** Told when the resources asked for are on the device. */
    public interface ResourceCallback {
        void onResourcesReady();
    }

    /** Fetches the effects SDK's model files, then tells the callback once all are on the device. */
    public void downloadResources(List<EffectResources> resources, Object listener, ResourceCallback callback) {
        boolean ready = true;
        for (EffectResources resource : resources) {
            ResourceDownloader.download(resource);
            ready &= resource.isReady();
        }
        if (ready) {
            callback.onResourcesReady();
        }
    }

    /** Guides may show: the page shows them and is not recording. */
    public boolean applyDefaultCheck() {
        return cameraContext != null && !cameraContext.guideState.disabled && !cameraContext.currentStatus.recording;
    }
}

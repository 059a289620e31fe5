package app.camera.effects.controller;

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

    /** Guides may show: the page shows them and is not recording. */
    public boolean applyDefaultCheck() {
        return cameraContext != null && !cameraContext.guideState.disabled && !cameraContext.currentStatus.recording;
    }
}

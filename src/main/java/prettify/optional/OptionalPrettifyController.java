package prettify.optional;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import app.camera.controller.base.CameraController;
import app.model.GuideInfo;
import app.page.CameraPageFragment;
import app.pagetype.CameraPageType;
import app.util.resource.ResourceCategory;
import prettify.PrettifyChildHandler;
import prettify.PrettifyController;
import prettify.config.PrettifyConfig;

/**
 * The optional prettify (makeup) of the camera, on pages the server's switch "enableOptionalPrettify" allows. Its panel tab is not in
 * this app, so it adds none, needs no resources and applies nothing.
 */
public class OptionalPrettifyController extends CameraController implements PrettifyChildHandler {
    public final PrettifyController parent;

    public OptionalPrettifyController(@NonNull CameraPageType pageType, @NonNull CameraPageFragment fragment, PrettifyController parent) {
        super(pageType, fragment);
        this.parent = parent;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public List<ResourceCategory> getResourceCategories() {
        return Collections.emptyList();
    }

    @Override
    public boolean isResourceExist() {
        return true;
    }

    @Override
    public boolean isPrettifyDisabled() {
        return false;
    }

    @Override
    public void applyConfig(PrettifyConfig config) {
    }

    @Override
    public boolean handleGuide(GuideInfo info) {
        return false;
    }
}

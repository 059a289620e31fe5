package prettify.extra;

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
 * The extra prettify (styles) of the camera, on pages the server's switch "enableExtraPrettify" allows. Its panel tab is not in
 * this app, so it adds none, needs no resources and applies nothing.
 */
public class ExtraPrettifyController extends CameraController implements PrettifyChildHandler {
    public final PrettifyController parent;

    public ExtraPrettifyController(@NonNull CameraPageType pageType, @NonNull CameraPageFragment fragment, PrettifyController parent) {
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

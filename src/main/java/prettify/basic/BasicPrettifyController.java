package prettify.basic;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import app.camera.controller.base.CameraController;
import app.model.GuideInfo;
import app.page.CameraPageFragment;
import app.pagetype.CameraPageType;
import app.post.resource.EffectResources;
import app.util.resource.ResourceCategory;
import prettify.PrettifyChildHandler;
import prettify.PrettifyController;
import prettify.config.PrettifyConfig;

/**
 * The basic prettify (skin smoothing and whitening) of the camera: it needs the face model and the
 * whitening resources. Its panel tab (the beauty page) is not in this app, so it adds none and
 * applies nothing.
 */
public class BasicPrettifyController extends CameraController implements PrettifyChildHandler {
    public final PrettifyController parent;

    public BasicPrettifyController(@NonNull CameraPageType pageType, @NonNull CameraPageFragment fragment, PrettifyController parent) {
        super(pageType, fragment);
        this.parent = parent;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public List<ResourceCategory> getResourceCategories() {
        return Arrays.asList(EffectResources.MMU_FACE_MODEL, EffectResources.MMU_BASE_WHITE);
    }

    @Override
    public boolean isResourceExist() {
        for (ResourceCategory category : getResourceCategories()) {
            if (!category.isReady()) {
                return false;
            }
        }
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

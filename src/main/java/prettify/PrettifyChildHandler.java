package prettify;

import java.util.List;

import app.model.GuideInfo;
import app.util.resource.ResourceCategory;
import prettify.config.PrettifyConfig;

/**
 * A part of the prettify button's panel: whether it applies something now, the resources it needs,
 * its tabs on the panel, and the guides it takes.
 */
public interface PrettifyChildHandler {
    boolean isRunning();

    List<ResourceCategory> getResourceCategories();

    boolean isResourceExist();

    boolean isPrettifyDisabled();

    /** Adds its tabs (and their arguments) to the panel's config. */
    void applyConfig(PrettifyConfig config);

    /** True when it takes the guide (it points at its tab). */
    boolean handleGuide(GuideInfo info);
}

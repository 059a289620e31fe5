package prettify.optional;

import androidx.annotation.NonNull;

import app.page.CameraPageFragment;
import app.pagetype.CameraPageType;
import prettify.PrettifyController;
import prettify.extra.ExtraPrettifyController;

/**
 * The optional prettify (makeup) of the camera, on pages the server's switch "enableOptionalPrettify" allows. Like the extra
 * prettify, its panel tab is not in this app, so it adds none, needs no resources and applies nothing.
 */
public class OptionalPrettifyController extends ExtraPrettifyController {
    public OptionalPrettifyController(@NonNull CameraPageType pageType, @NonNull CameraPageFragment fragment, PrettifyController parent) {
        super(pageType, fragment, parent);
    }
}

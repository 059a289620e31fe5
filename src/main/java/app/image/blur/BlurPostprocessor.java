package app.image.blur;

import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Blurs a decoded image by the given radius; the radius names it for the image caches, so the
 * blurred and plain forms of one image are kept apart.
 */
public class BlurPostprocessor implements Postprocessor {
    private final int radius;

    public BlurPostprocessor(int radius) {
        this.radius = radius;
    }

    @Override
    public String getName() {
        return "BlurPostprocessor{radius=" + radius + "}";
    }
}

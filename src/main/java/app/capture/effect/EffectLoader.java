package app.capture.effect;

import java.util.List;

/**
 * Loads the camera's effects.
 */
public class EffectLoader {
    /** An effect resource to load: its path, image type and size, intensity and source. */
    public static class EffectRequest {
        public final String path;
        public final int imageType;
        public final int dimension;
        public final float intensity;
        public final int sourceType;
        public final List<String> md5CheckList;

        public EffectRequest(String path, int imageType, int dimension, float intensity, int sourceType, List<String> md5CheckList) {
            this.path = path;
            this.imageType = imageType;
            this.dimension = dimension;
            this.intensity = intensity;
            this.sourceType = sourceType;
            this.md5CheckList = md5CheckList;
        }
    }
}

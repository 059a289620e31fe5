package app.core.feature.util.magic;

import java.util.ArrayList;
import java.util.List;

/**
 * A model file that magic faces need, by name; the ones added are downloaded with the magic
 * face resources.
 */
public class MagicModelResource {
    public static final List<MagicModelResource> MAGIC_MODELS = new ArrayList<>();
    public final String name;

    public MagicModelResource(String name) {
        this.name = name;
    }

    public MagicModelResource addToMagicModelsResourceList() {
        synchronized (MAGIC_MODELS) {
            MAGIC_MODELS.add(this);
        }
        return this;
    }
}

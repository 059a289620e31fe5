package app.core.gifshow.post.helper;

import com.kuaishou.edit.draft.FeatureId;

/** The name a sticker is logged under: the key of the feature that made it. */
public final class StickerNames {
    private StickerNames() {
    }

    public static String fromFeature(FeatureId id) {
        return id == null || id.getInternal() == null ? "" : String.valueOf(id.getInternal());
    }
}

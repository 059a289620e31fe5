package app.core.gifshow.edit.post.bubble;

import com.kuaishou.edit.draft.FeatureId;

/** The name a text bubble is logged under: the key of the feature that made it. */
public final class BubbleNames {
    private BubbleNames() {
    }

    public static String fromFeature(FeatureId id) {
        return id == null || id.getInternal() == null ? "" : String.valueOf(id.getInternal());
    }
}

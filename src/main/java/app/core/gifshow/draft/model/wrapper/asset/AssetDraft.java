package app.core.gifshow.draft.model.wrapper.asset;

import app.core.gifshow.draft.model.wrapper.BuilderConsumer;
import app.core.gifshow.draft.model.wrapper.DraftWrapper;

import java.io.File;

/** A draft's pictures and videos, as an editable part. */
public class AssetDraft extends DraftWrapper {
    public AssetDraft(String draftId, File dir) {
        super(draftId, null, dir, null);
    }

    /** Takes the file into the draft: the path it is kept under (the same file when it is not copied). */
    public String addFile(String path, boolean copy) {
        return copy ? resolveFile(path) : path;
    }

    /** Hands the consumer a builder for each of the part's items, rebuilding them from what it set. */
    public void forEachBuilder(BuilderConsumer consumer) {
        for (int i = 0; i < items.size(); i++) {
            com.kuaishou.edit.draft.Asset.Builder builder =
                    com.kuaishou.edit.draft.Asset.newBuilder((com.kuaishou.edit.draft.Asset) items.get(i));
            consumer.accept(builder);
            items.set(i, builder.build());
        }
    }
}

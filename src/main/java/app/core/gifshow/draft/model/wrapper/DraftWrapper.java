package app.core.gifshow.draft.model.wrapper;

import app.edit.draft.core.DraftHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One part of an edit draft that can be edited: between startEdit and commitEdit its builder (and
 * the builders of its items) take the changes; commitEdit keeps what they built.
 */
public class DraftWrapper extends DraftHolder<Object> {
    public final File dir;
    public final List<Object> items = new ArrayList<>();
    public final List<Object> itemBuilders = new ArrayList<>();
    public Object builder;
    public boolean editing;

    public DraftWrapper(String draftId, Object message, File dir, Object builder) {
        super(draftId, message);
        this.dir = dir;
        this.builder = builder;
    }

    public void startEdit() {
        editing = true;
        itemBuilders.clear();
    }

    public Object getBuilder() {
        return builder;
    }

    /** A new item of the part; it is built into the part's items at commitEdit. */
    public Object addBuilder() {
        Object itemBuilder = com.kuaishou.edit.draft.Asset.newBuilder();
        itemBuilders.add(itemBuilder);
        return itemBuilder;
    }

    public void commitEdit() {
        for (Object itemBuilder : itemBuilders) {
            items.add(((com.kuaishou.edit.draft.Asset.Builder) itemBuilder).build());
        }
        itemBuilders.clear();
        if (builder instanceof com.kuaishou.edit.draft.Cover.Builder) {
            message = ((com.kuaishou.edit.draft.Cover.Builder) builder).build();
        } else if (builder instanceof com.kuaishou.edit.draft.Preview.Builder) {
            message = ((com.kuaishou.edit.draft.Preview.Builder) builder).build();
        }
        editing = false;
    }

    public List<Object> getItems() {
        return items;
    }

    /** The path the draft keeps a file under: the name in the draft's folder. */
    public String resolveFile(String path) {
        return path == null ? null : new File(dir, new File(path).getName()).getPath();
    }
}

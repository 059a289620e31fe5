package app.core.gifshow.draft.model.wrapper.publish;

import app.core.gifshow.draft.model.wrapper.DraftWrapper;

import java.io.File;

/** What a draft is posted with (caption, privacy), as an editable part. */
public class PublishDraft extends DraftWrapper {
    public PublishDraft(String draftId, File dir) {
        super(draftId, null, dir, com.kuaishou.edit.draft.Publish.newBuilder());
    }

    @Override
    public void commitEdit() {
        super.commitEdit();
        message = ((com.kuaishou.edit.draft.Publish.Builder) builder).build();
    }
}

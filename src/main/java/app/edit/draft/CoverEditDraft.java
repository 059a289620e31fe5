package app.edit.draft;

import app.edit.draft.base.EditDraft;

/**
 * The cover part of a draft.
 */
public class CoverEditDraft implements EditDraft {
    public Object content;

    public CoverEditDraft(Object content) {
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}

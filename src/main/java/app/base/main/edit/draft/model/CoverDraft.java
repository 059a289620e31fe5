package app.base.main.edit.draft.model;

import app.base.main.edit.draft.model.api.VideoDraft;

/**
 * A video draft with its cover.
 */
public class CoverDraft implements VideoDraft {
    public Object cover;

    public Object getCover() {
        return cover;
    }
}

package com.yxcorp.gifshow.adapter;

import app.edit.draft.core.DraftHolder;

/** Renders the filter of the workspace it is bound to on a picture project's pictures. */
public class BitmapFilterRendererManager {
    public DraftHolder<?> workspace;

    public void bindWorkspace(DraftHolder<?> workspace) {
        this.workspace = workspace;
    }
}

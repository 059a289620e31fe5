package com.yxcorp.gifshow.camera.ktv;

import app.availability.AvailabilityChecker;
import app.core.gifshow.draft.model.wrapper.workspace.WorkspaceDraft;
import app.core.gifshow.feature.model.ktv.KtvInfo;

/** The karaoke plugin's draft helper: a karaoke draft's encode info. */
public interface KtvDraftHelperPlugin extends AvailabilityChecker {
    KtvInfo draftToKtvInfo(WorkspaceDraft draft);
}

/*
 * Adds nothing to RecordPresenter: the record type and page given are handed up unchanged and kept
 * there as final fields.
 */
package app.camera.effects.cover;

import app.camera.effects.record.RecordPresenter;
import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.RecordFragmentContext;

/** The record page's cover presenter. */
public class RecordCoverPresenter extends RecordPresenter {
    public RecordCoverPresenter(RecordType recordType, RecordFragmentContext fragment) {
        super(recordType, fragment);
    }
}

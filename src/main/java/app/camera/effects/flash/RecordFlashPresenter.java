/*
 * Adds nothing to RecordPresenter: the record type and page given are handed up unchanged and kept
 * there as final fields.
 */
package app.camera.effects.flash;

import app.camera.effects.record.RecordPresenter;
import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.RecordFragmentContext;

/** The record page's flash presenter. */
public class RecordFlashPresenter extends RecordPresenter {
    public RecordFlashPresenter(RecordType recordType, RecordFragmentContext fragment) {
        super(recordType, fragment);
    }
}

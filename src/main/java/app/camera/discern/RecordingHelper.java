package app.camera.discern;

import android.view.View;

import com.smile.gifmaker.R;

import app.main.core.camera.record.base.RecordFragmentContext;

/**
 * The record button while recognition runs: it shows recognition on; restoring it may stop a
 * recording.
 */
public class RecordingHelper {
    public final RecordFragmentContext page;

    public RecordingHelper(RecordFragmentContext page) {
        this.page = page;
    }

    public View getRecordButton() {
        return page.getView() == null ? null : page.getView().findViewById(R.id.record_button);
    }

    /** Recognition runs (not while recording). */
    public void updateRecordUi(boolean recording) {
        if (getRecordButton() != null) {
            getRecordButton().setActivated(!recording);
        }
    }

    public void restoreRecordUi(boolean stop) {
        if (getRecordButton() != null) {
            getRecordButton().setActivated(false);
        }
        if (stop && page.currentStatus.recording) {
            page.onRecordStop();
        }
    }
}

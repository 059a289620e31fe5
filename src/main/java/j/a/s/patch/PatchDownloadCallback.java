package j.a.s.patch;

import java.io.File;

import app.core.common.patch.PatchStatsReporter;
import app.core.patch.model.PatchInfo;
import app.util.CommonUtils;

/** A patch download's end: a downloaded patch goes to the hot-fix SDK to apply, a failure to the manager. */
public class PatchDownloadCallback {
    private final PatchManager manager;

    public PatchDownloadCallback(PatchManager manager) {
        this.manager = manager;
    }

    public void onSuccess(PatchInfo patch, File file, long timeMillis) {
        PatchStatsReporter.reportDownload(patch.mUrl, file.length(), file.length(), timeMillis, null, true);
        CommonUtils.getTinkerManager().listener.onPatchReceived(file.getPath());
    }

    public void onFailed(PatchInfo patch, long totalSizeBytes, long downloadedSizeBytes, long timeMillis, Throwable e) {
        manager.onDownloadFailed(patch, totalSizeBytes, downloadedSizeBytes, timeMillis, e);
    }
}

package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the video editor SDK's export (a native renderer, not served here). It renders
 * nothing: run() writes an empty file at the output path and reports it finished, or reports the
 * error when the file can't be made; a cancelled export reports its cancellation.
 */
public class ExportTaskNoQueueing {
    public final Context context;
    public final EditorSdk2.VideoEditorProject project;
    public final String outputPath;
    public final EditorSdk2.ExportOptions options;
    private ExportEventListener listener;
    private volatile boolean cancelled;

    public ExportTaskNoQueueing(Context context, EditorSdk2.VideoEditorProject project, String outputPath,
            EditorSdk2.ExportOptions options) {
        this.context = context;
        this.project = project;
        this.outputPath = outputPath;
        this.options = options;
    }

    public void setExportEventListener(ExportEventListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (cancelled) {
            if (listener != null) {
                listener.onCancelled(this);
            }
            return;
        }
        try {
            File output = new File(outputPath);
            File dir = output.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            output.createNewFile();
            if (listener != null) {
                listener.onFinished(this, outputPath);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(this, e);
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }
}

package com.kwai.video.editorsdk2;

/**
 * Stand-in for the video editor SDK's export listener (the SDK is not served here).
 */
public interface ExportEventListener {
    void onFinished(ExportTaskNoQueueing task, String outputPath);

    void onError(ExportTaskNoQueueing task, Exception error);

    void onCancelled(ExportTaskNoQueueing task);
}

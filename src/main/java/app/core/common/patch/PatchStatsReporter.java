/*
 * Fills a patch download package with the URL, sizes, time and error text. The package is wrapped
 * in a task detail package and then a task event, and handed to the logging service from the
 * singleton registry.
 */
package app.core.common.patch;

import android.util.Log;

import com.kuaishou.client.log.task.detail.packages.nano.ClientTaskDetail;

import app.core.common.log.task.TaskLogEvent;
import app.log.ServiceWarmup;
import app.singleton.SingletonRegistry;
import app.utility.StringUtils2;

/** Logs a patch download's outcome as a task event. */
public final class PatchStatsReporter {
    private PatchStatsReporter() {
    }

    public static void reportDownload(String url, long totalSizeBytes, long downloadedSizeBytes, long timeMillis,
            Throwable e, boolean success) {
        ClientTaskDetail.AndroidPatchDownloadPackage downloadPackage = new ClientTaskDetail.AndroidPatchDownloadPackage();
        downloadPackage.success = success;
        downloadPackage.url = StringUtils2.nullToEmpty(url);
        downloadPackage.totalSize = totalSizeBytes;
        downloadPackage.downloadedSize = downloadedSizeBytes;
        downloadPackage.cost = timeMillis;
        // The stack trace is kept on one line by turning its line breaks into semicolons; without
        // an error the message is empty.
        downloadPackage.errorMessage = e != null ? Log.getStackTraceString(e).replace('\n', ';') : "";
        ClientTaskDetail.TaskDetailPackage taskDetailPackage = new ClientTaskDetail.TaskDetailPackage();
        taskDetailPackage.androidPatchDownloadPackage = downloadPackage;
        // The status follows the success flag alone, so a call with success true and an error
        // still logs status 7.
        TaskLogEvent taskEvent = new TaskLogEvent(success ? 7 : 8, 1063);
        taskEvent.taskDetailPackage = taskDetailPackage;
        SingletonRegistry.get(ServiceWarmup.class).logTaskEvent(taskEvent);
    }
}

package app.download.concurrency.task.control;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Follows the download library's tasks of finished game downloads: which finished tasks still
 * hold their file for install, and whether a progress run is pending.
 */
public final class DownloadTaskController {
    /** Task ids of finished downloads whose file is kept until the game is installed. */
    public static final Set<Integer> completedTaskIds = new LinkedHashSet<>();
    public static boolean pending;

    private DownloadTaskController() {
    }

    /** A status other than progress ends the pending run. */
    public static synchronized void resetPending() {
        pending = false;
    }

    public static synchronized void handleCompleted(ZtGameDownloadInfo info) {
        completedTaskIds.add(info.getDownloadTaskId());
    }

    /** A removed finished task no longer holds its file. */
    public static synchronized void handleCompletedId(int taskId) {
        completedTaskIds.remove(taskId);
    }

    /** The game was installed, so its task's file is no longer needed. */
    public static synchronized void release(int taskId) {
        completedTaskIds.remove(taskId);
    }
}

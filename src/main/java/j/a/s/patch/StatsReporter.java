/*
 * Builds a patch-query task detail from the current tinkerId and patch md5 and logs it as a task
 * event through the ServiceWarmup singleton.
 */
package j.a.s.patch;

import com.kuaishou.client.log.task.detail.packages.nano.ClientTaskDetail;

import app.core.common.log.task.TaskLogEvent;
import app.core.patch.model.PatchQueryResult;
import app.log.ServiceWarmup;
import app.singleton.SingletonRegistry;
import app.utility.StringUtils2;

/** Logs a patch query's answer as a task event. */
public class StatsReporter {
    public void onQueryResult(String tinkerId, String patchMd5, PatchQueryResult result) {
        ClientTaskDetail.AndroidPatchQueryPackage queryPackage = new ClientTaskDetail.AndroidPatchQueryPackage();
        queryPackage.success = true;
        // nullToEmpty turns a missing md5 or tinkerId into an empty string, so neither field is
        // left null.
        queryPackage.currentPatchMd5 = StringUtils2.nullToEmpty(patchMd5);
        queryPackage.currentTinkerId = StringUtils2.nullToEmpty(tinkerId);
        ClientTaskDetail.TaskDetailPackage taskDetailPackage = new ClientTaskDetail.TaskDetailPackage();
        taskDetailPackage.androidPatchQueryPackage = queryPackage;
        TaskLogEvent taskEvent = new TaskLogEvent(7, 1061);
        taskEvent.taskDetailPackage = taskDetailPackage;
        // Each call logs a new event; nothing is batched here.
        SingletonRegistry.get(ServiceWarmup.class).logTaskEvent(taskEvent);
    }
}

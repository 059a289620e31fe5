/*
 * Timing record for one task; startTime is read from the wall clock when the object is built, not
 * passed in.
 */
package net.jaldazo;

public class TaskInfo {
    public final String taskDesc;
    public final String threadName;
    public final long costMillis;
    public final long startTime;

    public TaskInfo(String taskDesc, String threadName, long costMillis) {
        this.taskDesc = taskDesc;
        this.threadName = threadName;
        this.costMillis = costMillis;
        this.startTime = System.currentTimeMillis();
    }
}

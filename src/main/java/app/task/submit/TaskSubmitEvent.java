package app.task.submit;

/**
 * What a page hands the task manager: the task's type, the business id, the value, and whether
 * it counts once (or adds its value).
 */
public interface TaskSubmitEvent {
    String getTaskType();

    String getBizId();

    long getValue();

    boolean isCount();
}

package app.main.plugin.tag.detail.popup.task.vote.event;

import app.main.plugin.tag.model.TagTaskInfo;

/** A task of the vote popup is done. */
public class TaskCompleteEvent {
    public final TagTaskInfo taskInfo;

    public TaskCompleteEvent(TagTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}

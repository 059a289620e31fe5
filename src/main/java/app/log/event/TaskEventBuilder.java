package app.log.event;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.task.TaskEvent;

/** A task event with the element it is about and the photo it was on. */
public class TaskEventBuilder extends TaskEvent {
    public ClientEvent.ElementPackage elementPackage;
    public ClientContent.PhotoPackage photoPackage;

    public TaskEventBuilder(int taskId, int action) {
        super(taskId, action);
    }
}

package app.middleware.logger.azeroth.event;

/* Stand-in for the logging SDK (azeroth): the task event builder the SDK hands out. */

import com.kwai.middleware.azeroth.logger.TaskEvent;

public final class TaskEventImpl {
    private TaskEventImpl() {
    }

    public static class Builder extends TaskEvent.Builder {
        public String status = "";
        public String extra = "";
        public String type = "";
        public String operation = "";
        public String eventType = "";

        @Override
        public TaskEvent build() {
            return new TaskEvent(this);
        }
    }
}

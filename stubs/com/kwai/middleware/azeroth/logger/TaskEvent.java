package com.kwai.middleware.azeroth.logger;

/* Stand-in for the logging SDK (azeroth): a task event: its SDK values, action, status, type, operation and extra. */

import app.middleware.logger.azeroth.event.CommonParams;
import app.middleware.logger.azeroth.event.TaskEventImpl;

public class TaskEvent {
    public final CommonParams commonParams;
    public final String action;
    public final String status;
    public final String extra;
    public final String type;
    public final String operation;
    public final String eventType;

    public TaskEvent(TaskEventImpl.Builder builder) {
        commonParams = builder.commonParams;
        action = builder.action;
        status = builder.status;
        extra = builder.extra;
        type = builder.type;
        operation = builder.operation;
        eventType = builder.eventType;
    }

    public static Builder builder() {
        return new TaskEventImpl.Builder();
    }

    public abstract static class Builder {
        public CommonParams commonParams;
        public String action;

        public Builder commonParams(CommonParams params) {
            commonParams = params;
            return this;
        }

        public Builder action(String value) {
            action = value;
            return this;
        }

        public abstract TaskEvent build();
    }

    @Override
    public String toString() {
        return type + " " + operation + " " + action + " " + status + " " + extra;
    }
}

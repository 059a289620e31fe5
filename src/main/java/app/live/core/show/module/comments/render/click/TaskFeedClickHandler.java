package app.live.core.show.module.comments.render.click;

import app.live.core.show.anchor.task.TaskFeed;

/** Hands a tap on a TaskFeed's line to its listener. */
public class TaskFeedClickHandler extends FeedClickHandler<TaskFeed> {
    public TaskFeedClickHandler(FeedClickListener<TaskFeed> listener) {
        super(listener);
    }
}

package app.main.plugin.tag.detail.popup.task.vote.event;

/** A task card went back to the topic page with this hash: its vote popup closes. */
public class TaskJumpEvent {
    public final int pageHashCode;

    public TaskJumpEvent(int pageHashCode) {
        this.pageHashCode = pageHashCode;
    }
}

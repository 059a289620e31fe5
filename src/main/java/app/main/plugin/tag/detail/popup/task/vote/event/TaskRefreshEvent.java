package app.main.plugin.tag.detail.popup.task.vote.event;

/** A task card opened its link: the popup's tasks are to be read again. */
public class TaskRefreshEvent {
}

package app.main.plugin.tag.detail.popup.task.vote.action;

/** What a task card did about a topic: closed the popup (already there), went back to it, or opened it. */
public enum TagJumpAction {
    HIDE_POPUP, BACK, JUMP
}

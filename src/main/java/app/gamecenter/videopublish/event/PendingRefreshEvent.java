package app.gamecenter.videopublish.event;

/**
 * A video was posted: the publish page's lists are refreshed when it shows again.
 */
public class PendingRefreshEvent {
}

package app.live.core.common.panel.event;

/**
 * Posted on the app's bus to close the live room's open panels.
 */
public class ClosePanelEvent {
}

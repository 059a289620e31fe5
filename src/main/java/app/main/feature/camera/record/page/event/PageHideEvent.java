package app.main.feature.camera.record.page.event;

/**
 * Posted on the record page's bus when the page is hidden.
 */
public class PageHideEvent {
}

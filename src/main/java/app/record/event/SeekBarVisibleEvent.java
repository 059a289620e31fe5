package app.record.event;

/**
 * Posted on the record page's bus when the magic face's lookup seek bar comes into view.
 */
public class SeekBarVisibleEvent {
}

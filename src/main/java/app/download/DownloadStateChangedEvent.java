package app.download;

/** A download task's state changed. */
public class DownloadStateChangedEvent {
}

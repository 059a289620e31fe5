package app.core.download;

/** Stand-in for the download library's listener adapter: a download listener that hears only the callbacks it overrides. */
public abstract class DownloadListenerAdapter extends DownloadListener {
}

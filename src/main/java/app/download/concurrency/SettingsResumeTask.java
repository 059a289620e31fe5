package app.download.concurrency;

/**
 * Resumes the unfinished downloads the network allows after a network change.
 */
public class SettingsResumeTask implements Runnable {
    public final GameDownloadManager manager;

    public SettingsResumeTask(GameDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.resumeAutoDownloads();
    }
}

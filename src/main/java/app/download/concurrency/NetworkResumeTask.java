package app.download.concurrency;

/**
 * Resumes the unfinished downloads the network allows once the network is ready.
 */
public class NetworkResumeTask implements Runnable {
    public final GameDownloadManager manager;

    public NetworkResumeTask(GameDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.resumeAutoDownloads();
    }
}

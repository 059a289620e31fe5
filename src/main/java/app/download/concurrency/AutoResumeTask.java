package app.download.concurrency;

/**
 * Resumes the unfinished downloads after sign-in, whatever the network.
 */
public class AutoResumeTask implements Runnable {
    public final GameDownloadManager manager;

    public AutoResumeTask(GameDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.autoResumeOnLaunch();
    }
}

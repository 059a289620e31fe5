package app.story.detail;

import app.core.utility.Logger;

/** What a cancelled download leaves: a note in the log (the download's dialog goes with it). */
public class DownloadCancelAction implements Runnable {
    public static final DownloadCancelAction INSTANCE = new DownloadCancelAction();

    @Override
    public void run() {
        Logger.info("StoryDetail", "download cancelled");
    }
}

package app.tag.scroll;

import app.core.plugin.tag.util.TagMusicReporter;

/** Run once the tag page's share button has been laid out: logs that it shows. */
public final class ShareViewPostTask implements Runnable {
    public static final ShareViewPostTask INSTANCE = new ShareViewPostTask();

    @Override
    public void run() {
        TagMusicReporter.logElementEvent("TAG_SHARE_BUTTON");
    }
}

/*
 * Click logs go through one shared instance. create makes a Builder with a fresh log package
 * holding the action and, for a non-null feed, a photo package. with edits that package in place,
 * and report passes only the action, feed id and comment source to ClientLogger.
 */
package app.report;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;
import app.log.proto.ClickLogPackage;
import io.reactivex.functions.Consumer;

/**
 * Builds and sends click logs: create names the action and the feed, with lets a caller fill the
 * package, report sends it to the app's logger.
 */
public class ClickReporter {
    private static final ClickReporter INSTANCE = new ClickReporter();

    public static ClickReporter get() {
        return INSTANCE;
    }

    public Builder create(int action, BaseFeed feed) {
        return new Builder(action, feed);
    }

    public static class Builder {
        public final ClickLogPackage logPackage = new ClickLogPackage();
        private final BaseFeed feed;

        Builder(int action, BaseFeed feed) {
            this.feed = feed;
            logPackage.elementPackage.action = action;
            if (feed != null) {
                logPackage.contentPackage.photoPackage = new ClientContent.PhotoPackage();
                // A null feed id becomes an empty identity here, while report passes null for it.
                logPackage.contentPackage.photoPackage.identity = feed.getId() == null ? "" : feed.getId();
            }
        }

        public Builder with(Consumer<ClickLogPackage> filler) {
            try {
                filler.accept(logPackage);
            } catch (Exception e) {
                // Checked exceptions from the filler are rethrown unchecked, so callers can chain
                // with() without declaring them.
                throw new IllegalStateException(e);
            }
            return this;
        }

        public void report() {
            ClientLogger.logClickEvent(logPackage.elementPackage.action, feed != null ? feed.getId() : null,
                    logPackage.commentPackage.source);
        }
    }
}

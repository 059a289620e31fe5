package app.action;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's recent interactions with feeds (a follow from a photo, ...): the kind of
 * interaction and the feed, newest last, at most MAX_RECORDS of them.
 */
public class InteractionRecorder {
    public static final int MAX_RECORDS = 50;
    private static final InteractionRecorder INSTANCE = new InteractionRecorder();

    /** One interaction: its kind and the feed it was made on. */
    public static class Record {
        public final int type;
        public final BaseFeed feed;

        Record(int type, BaseFeed feed) {
            this.type = type;
            this.feed = feed;
        }
    }

    public final List<Record> records = new ArrayList<>();

    public static InteractionRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int type, BaseFeed feed) {
        records.add(new Record(type, feed));
        if (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
    }
}

package app.framework.history;

import java.util.ArrayList;
import java.util.List;

import app.history.record.PhotoFeedRecord;

/** The watch history: the photos played, the latest last (one record a photo). */
public class FeedRecorder {
    public final List<PhotoFeedRecord> records = new ArrayList<>();

    public synchronized void record(PhotoFeedRecord record) {
        if (record.feed == null) {
            return;
        }
        records.removeIf(old -> record.feed.getId() != null && record.feed.getId().equals(old.feed.getId()));
        records.add(record);
    }
}

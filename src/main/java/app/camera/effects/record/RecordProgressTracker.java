package app.camera.effects.record;

/** Keeps how far each segment of a record page's recording has gone. */
public class RecordProgressTracker {
    public final Session session = new Session();
    public long position;
    public long total;

    public static class Session {
        public int segmentIndex;
    }

    public void update(int segmentIndex, long position, long total) {
        session.segmentIndex = segmentIndex;
        this.position = position;
        this.total = total;
    }
}

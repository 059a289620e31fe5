package app.postwork;

/**
 * Where a post work stands: its id and status (1 uploading, 2 posted, 3 failed).
 */
public class PostProgress {
    public final int workId;
    public final int status;

    public PostProgress(int workId, int status) {
        this.workId = workId;
        this.status = status;
    }
}

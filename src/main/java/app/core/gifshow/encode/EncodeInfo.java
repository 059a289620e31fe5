package app.core.gifshow.encode;

/** An encode task's state: its id, the file it writes, and whether it has finished. */
public class EncodeInfo {
    public final int mId;
    public final String mOutputPath;
    public boolean mFinished;

    public EncodeInfo(int id, String outputPath) {
        mId = id;
        mOutputPath = outputPath;
    }
}

package app.model;

/**
 * A red dot's numbers: how many new items (total), how many of them count as already seen
 * (waterline), and whether it was really shown to the user.
 */
public class RedDot {
    public long mTotal;
    public long mWaterline;
    public boolean mRealShow;
}

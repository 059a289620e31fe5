package app.core.gifshow.reddot;

/** One red dot or count badge: which, of what kind, its count, and its name when it has one. */
public class RedDotInfo extends app.model.RedDot {
    public final String mShowId;
    public final int mType;
    public int mShowNum;
    public final boolean mDefaultDot;
    public final boolean mHasName;
    public final String mName;

    public RedDotInfo(String showId, int type, int showNum, boolean defaultDot, boolean hasName, String name) {
        mShowId = showId;
        mType = type;
        mShowNum = showNum;
        mDefaultDot = defaultDot;
        mHasName = hasName;
        mName = name;
    }

    /** A plain dot rather than a count. */
    public boolean isDot() {
        return mShowNum <= 0 && mDefaultDot;
    }

    @Override
    public String toString() {
        return "{\"id\":\"" + mShowId + "\",\"type\":" + mType + ",\"num\":" + mShowNum + ",\"dot\":" + isDot()
                + (mHasName ? ",\"name\":\"" + mName + "\"" : "") + "}";
    }
}

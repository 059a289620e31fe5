package app.share;

import android.os.SystemClock;

/**
 * Counts what happens around a share or a page's panels: shares made, changes told, how often
 * and how long the comments showed, and whether the author was followed.
 */
public class ShareCallback {
    public final Object owner;
    public int shareCount;
    public int changeCount;
    public int shownCount;
    public boolean followed;
    private long stayStartedAt = -1;
    public long stayDuration;

    public ShareCallback() {
        this(null);
    }

    public ShareCallback(Object owner) {
        this.owner = owner;
    }

    public void notifyChanged() {
        changeCount++;
    }

    public void notifyShown() {
        shownCount++;
        startStay();
    }

    public void onShow() {
        notifyShown();
    }

    public void onCommentPanelShow() {
        notifyShown();
    }

    public void onCommentsShown() {
        notifyShown();
    }

    public void notifyCommentShown() {
        notifyShown();
    }

    public void onFollowed() {
        followed = true;
    }

    public void startStay() {
        if (stayStartedAt < 0) {
            stayStartedAt = SystemClock.elapsedRealtime();
        }
    }

    public void endStay() {
        if (stayStartedAt >= 0) {
            stayDuration += SystemClock.elapsedRealtime() - stayStartedAt;
            stayStartedAt = -1;
        }
    }
}

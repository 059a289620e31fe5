package app.post.slide;

/**
 * Locks a slide or swipe gesture for reasons: each reason is one bit, and the gesture is allowed
 * only while no reason holds it.
 */
public class SlideLockController {
    private int lockFlags;

    public boolean isLocked() {
        return lockFlags != 0;
    }

    public int getLockFlags() {
        return lockFlags;
    }

    public void lock(int reason) {
        lockFlags |= 1 << reason;
        onLockChanged();
    }

    public void unlock(int reason) {
        lockFlags &= ~(1 << reason);
        onLockChanged();
    }

    /** Frees (true) or locks (false) the gesture for the reason. */
    public void setSlideState(boolean enabled, int reason) {
        if (enabled) {
            unlock(reason);
        } else {
            lock(reason);
        }
    }

    public void setEnabled(boolean enabled, int reason) {
        setSlideState(enabled, reason);
    }

    public void setSlideEnabled(boolean enabled, int reason) {
        setSlideState(enabled, reason);
    }

    public void setSwipeEnabled(boolean enabled, int reason) {
        setSlideState(enabled, reason);
    }

    public void setFlag(int reason) {
        lock(reason);
    }

    public void clearFlag(int reason) {
        unlock(reason);
    }

    public void enable(int reason) {
        unlock(reason);
    }

    public void disable(int reason) {
        lock(reason);
    }

    public void enableSlide(int reason) {
        unlock(reason);
    }

    public void disableSlide(int reason) {
        lock(reason);
    }

    /** Locks or frees the gesture outright, whatever reasons hold it. */
    public void setLocked(boolean locked) {
        lockFlags = locked ? -1 : 0;
        onLockChanged();
    }

    protected void onLockChanged() {
    }
}

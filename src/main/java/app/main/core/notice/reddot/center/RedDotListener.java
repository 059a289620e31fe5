package app.main.core.notice.reddot.center;

/** Told when a red dot of the notice center shows or hides. */
public interface RedDotListener {
    void onRedDotChanged(int type, boolean shown);
}

package app.main.core.widget.callback;

/** Told when a page's state changes (loading, loaded, failed, ...). */
public interface StateListener {
    void onStateChanged(int state);
}

package app.base.main.web.open.callback;

/** Told whether an address was opened. */
public interface OpenUrlListener {
    void onOpened(boolean opened);
}

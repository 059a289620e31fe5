package j.a.a.v3.g0.attach;

/**
 * Callbacks for attach, detach and page or player visibility changes.
 */
public interface GameAttachListener {
    void onAttach();

    void onDetach();

    void onPageVisibilityChanged(boolean visible);

    void onPlayerVisibilityChanged(boolean visible);
}

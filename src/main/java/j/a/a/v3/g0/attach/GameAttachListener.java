/*
 * Callbacks for a game page's attach, detach and visibility changes; all are no-ops by default
 * except onAttach, which forwards to onAttached.
 */
package j.a.a.v3.g0.attach;

public interface GameAttachListener {
    default void onAttach() {
        onAttached();
    }

    default void onAttached() {
    }

    default void onDetached() {
    }

    default void onPageVisibilityChanged(boolean visible) {
    }

    default void onPlayerVisibilityChanged(boolean visible) {
    }
}

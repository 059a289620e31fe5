package app.detail.attach;

/**
 * Told when a photo's page becomes the selected one of its pager (attached) or stops being it
 * (detached), and when the pager has settled after either.
 */
public interface DetailAttachListener {
    default void onPageAttached() {
    }

    default void onPageDetached() {
    }

    default void onAttachSettled() {
    }

    default void onDetachSettled() {
    }

    default void onAttachedAfterScroll() {
    }

    default void onAttached() {
    }

    default void onDetached() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onAttach(android.view.View view) {
    }

    default void onDetach(android.view.View view) {
    }

    default void beforePageAttached() {
    }

    default void beforePageDetached() {
    }
}

package app.core.main.page;

/**
 * Hears a page being selected or left among its siblings, and resumed or paused.
 */
public interface PageListener {
    default void onPageSelect() {
    }

    default void onPageUnSelect() {
    }

    default void onPageResume() {
    }

    default void onPagePause() {
    }
}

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

    /** The page became the selected one: onPageAttached under the name some pages call. */
    default void becomesAttachedOnPageSelected() {
        onPageAttached();
    }

    /** The page stopped being the selected one: onPageDetached under the name some pages call. */
    default void becomesDetachedOnPageSelected() {
        onPageDetached();
    }

    /** The pager settled after the page was left: onDetachSettled under the name some pages call. */
    default void onDetachedAfterScroll() {
        onDetachSettled();
    }

    /** The page became the selected one of its sheet: it is attached. */
    default void onPageSelected() {
        onPageAttached();
    }

    /** The page stopped being the selected one: it is detached. */
    default void onPageUnselected() {
        onPageDetached();
    }

    /** onShown, onHidden and onPageHidden under the names list detail pages call. */
    default void onShow() {
        onShown();
    }

    default void onHide() {
        onHidden();
    }

    default void onPageHide() {
        onPageHidden();
    }

    /** The selected page starts (its logs begin). */
    default void onPageStart() {
    }

    /** The page was left (it stops). */
    default void onPageHidden() {
    }

    default void onViewAttached(mvps.presenter.PresenterManager presenter) {
    }

    default void onViewDetached(mvps.presenter.PresenterManager presenter) {
    }

    default void onActivityResumed() {
    }

    default void onActivityPaused() {
    }

    default void onActivityDestroyed() {
    }

    /** The page opened its detail. */
    default void onDetail() {
    }

    /** The pager slid to another page. */
    default void onSlideChanged() {
    }

    /** The page became visible to the user. */
    default void onShown() {
    }

    /** The page stopped being visible to the user. */
    default void onHidden() {
    }

    /** The page became the active one (after it was shown). */
    default void onActivated() {
    }

    /** The page stopped being the active one. */
    default void onDeactivated() {
    }

    /** The page's player is about to play (tube pages). */
    default void onPlayPrepare() {
    }

    default void onPlayStart() {
    }

    default void onPlayPause() {
    }

    default void onPlayStop() {
    }

    /** The page's view was attached (true) or detached; true consumes the change. */
    default boolean onAttachedChanged(android.view.View view, boolean attached) {
        return false;
    }

    /** The page was shown, hidden, became ready, was destroyed (the live end page tells its parts). */
    default void dispatchShow() {
    }

    default void dispatchHide() {
    }

    default void dispatchReady() {
    }

    default void dispatchDestroy() {
    }
}

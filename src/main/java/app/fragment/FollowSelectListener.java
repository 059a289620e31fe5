package app.fragment;

/** Told when a tab page of the follow tab becomes the selected one, or stops being it. */
public interface FollowSelectListener {
    default void onPageSelect() {
    }

    default void onPageUnSelect() {
    }

    default void onFragmentSelected() {
    }

    default void onFragmentUnSelected() {
    }

    default void onCurrentSelected() {
    }

    default void onCollapse() {
    }
}

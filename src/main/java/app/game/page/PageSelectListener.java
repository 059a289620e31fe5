package app.game.page;

/**
 * 主要用于Tab滑动的场景
 */
public interface PageSelectListener {
    /**
     * 当前page从不可见到可见
     */
    void onPageSelect();

    /**
     * 当前page从可见到不可见
     */
    void onPageUnSelect();
}

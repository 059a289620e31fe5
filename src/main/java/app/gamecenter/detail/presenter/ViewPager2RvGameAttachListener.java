package app.gamecenter.detail.presenter;

/**
 * An attach listener of a presenter that updates its view each time the page is shown and
 * before the page is left.
 */
public abstract class ViewPager2RvGameAttachListener extends GameAttachListener {
    @Override
    protected void onShow() {
        doVisible();
    }

    @Override
    protected void onRefresh() {
        beforeRemove();
    }

    protected void doVisible() {
    }

    protected void beforeRemove() {
    }
}

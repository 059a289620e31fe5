/*
 * Forwards the home page side menu's slide events into the cards' menu slide state. On bind, if
 * the parent fragment is a TabCheckEvent host, its tab switch callback is kept and the slide
 * listener is added to it. On unbind the same listener is removed and the reference dropped, so a
 * later bind starts clean. With any other parent nothing is registered.
 */
package app.main.client.follow.feeds.presenter;

import mvps.presenter.PresenterManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import app.follow.feeds.FollowFeedsFragment;

/**
 * The follow feeds under the home page's side menu: the menu's slides reach the cards' menu state,
 * so the cards pause while the menu is open.
 */
public class FeedsSwipePresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    @Inject("HOST_PLAY_STATE_MENU_SLIDE")
    public com.yxcorp.gifshow.autoplay.state.MenuSlideState menuSlideState;
    /**
     * Null whenever no listener is registered, which is how onUnbind decides whether there is
     * anything to remove.
     */
    @androidx.annotation.Nullable
    public app.feed.exposure.SlidingPanelListener slidingPanel;
    public final androidx.slidingpanelayout.widget.SlidingPaneLayout.PanelSlideListener slideListener =
            new androidx.slidingpanelayout.widget.SlidingPaneLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(android.view.View panel, float slideOffset) {
                    // While the panel moves, the opened flag stays as the state last recorded, and
                    // the sliding flag is true only strictly between 0 and 1. For example, offset
                    // 0.4 passes the current opened value and true, while offset 0 or 1 passes
                    // false.
                    menuSlideState.onSlide(menuSlideState.isOpened(), slideOffset > 0f && slideOffset < 1f);
                }

                @Override
                public void onPanelOpened(android.view.View panel) {
                    // A fully opened panel records opened with no slide in progress; onPanelClosed
                    // below records the reverse.
                    menuSlideState.onSlide(true, false);
                }

                @Override
                public void onPanelClosed(android.view.View panel) {
                    menuSlideState.onSlide(false, false);
                }
            };

    @Override
    public void onBind() {
        // Only the home page (a TabCheckEvent host) has a side menu; the nasa follow tab has none.
        if (fragment.getParentFragment() instanceof app.core.feed.tabcheck.TabCheckEvent) {
            slidingPanel = ((app.core.feed.tabcheck.TabCheckEvent) fragment.getParentFragment()).getTabSwitchCallback();
            slidingPanel.addSlideListener(slideListener);
        }
    }

    @Override
    public void onUnbind() {
        if (slidingPanel != null) {
            slidingPanel.removeSlideListener(slideListener);
            slidingPanel = null;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsSwipePresenter.class, getObjectByTag(tag));
        return map;
    }
}

/*
 * Keeps one selected home page at a time and tells pages as the selection moves. Binding and the
 * pager's page-selected events both go through select, which stores the index in selected;
 * visibility changes then fan out to every tab page using that index.
 */
package app.featured.tab;

import androidx.viewpager.widget.ViewPager;

import app.featured.FeaturedTabListener;
import app.featured.NasaHomeFragment;
import app.featured.NasaTabInfo;
import mvps.presenter.PresenterManager;

/**
 * Tells the nasa home's pages when their tab is selected or left, and when the home is shown or
 * hidden (with whether the page is the current one).
 */
public class TabPagePresenter extends PresenterManager {
    public final NasaHomeFragment host;
    public final FeaturedTabListener listener;
    /**
     * -1 means no page is selected.
     */
    public int selected = -1;
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public TabPagePresenter(NasaHomeFragment host, FeaturedTabListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onBind() {
        host.viewPager.addOnPageChangeListener(pageListener);
        select(host.viewPager.getCurrentItem());
        disposables.add(host.sessionState.visibilityChanges.subscribe(visible -> {
            for (NasaTabInfo info : host.tabInfos) {
                // Every page hears each change: the first argument is true only for the selected
                // page while the home is visible, the second says whether it is selected.
                info.page.onVisibilityChanged(visible && info.position == selected, info.position == selected);
            }
        }));
    }

    @Override
    public void onUnbind() {
        host.viewPager.removeOnPageChangeListener(pageListener);
        if (selected >= 0) {
            host.tabInfos.get(selected).page.onTabUnselected();
            selected = -1;
        }
    }

    public void select(int position) {
        // Repeats and out-of-range positions are dropped, so a page never hears onTabSelected
        // twice without an unselect between.
        if (position == selected || position < 0 || position >= host.tabInfos.size()) {
            return;
        }
        if (selected >= 0) {
            host.tabInfos.get(selected).page.onTabUnselected();
        }
        selected = position;
        host.tabInfos.get(position).page.onTabSelected();
    }
}

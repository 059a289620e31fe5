/*
 * Counts and logs each time the pager lands on the operation tab's page, but only between bind and
 * unbind. onBind registers the one listener instance and onUnbind removes that same instance. The
 * count is not reset on unbind, so it runs on across bind cycles.
 */
package app.main.core.homepage.presenter;

import androidx.viewpager.widget.ViewPager;

import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;
import app.core.utility.Logger;
import app.feed.exposure.HomeTab;
import mvps.presenter.PresenterManager;

/** Each time the home host's pager shows its operation tab's page, the page's show is logged. */
public class OperationTabPresenter extends PresenterManager {
    public final ViewPager viewPager;
    public final TabFragmentAdapter tabAdapter;
    public int shownCount;

    public final ViewPager.SimpleOnPageChangeListener showListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The adapter maps the position to a tab id. The operation tab's id is the receiver of
            // equals, so a null id from the adapter just fails to match.
            if (HomeTab.OPERATION.mTabId.equals(tabAdapter.getTabId(position))) {
                shownCount++;
                Logger.info("OperationTabPresenter", "operation page shown " + shownCount);
            }
        }
    };

    public OperationTabPresenter(ViewPager viewPager, TabFragmentAdapter tabAdapter) {
        this.viewPager = viewPager;
        this.tabAdapter = tabAdapter;
    }

    @Override
    public void onBind() {
        viewPager.addOnPageChangeListener(showListener);
    }

    @Override
    public void onUnbind() {
        viewPager.removeOnPageChangeListener(showListener);
    }
}

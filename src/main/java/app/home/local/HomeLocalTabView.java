package app.home.local;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.feed.exposure.HomeTab;
import app.page.tab.TabPagerFragment;

/** The local tab's view in its host's tab strip (the local page itself outside a tab host). */
public class HomeLocalTabView {
    public final Fragment page;

    public HomeLocalTabView(Fragment page) {
        this.page = page;
    }

    public View getView() {
        if (page.getParentFragment() instanceof TabPagerFragment) {
            TabPagerFragment host = (TabPagerFragment) page.getParentFragment();
            int position = host.tabAdapter == null ? -1 : host.tabAdapter.getTabPosition(HomeTab.LOCAL.mTabId);
            if (host.tabStrip != null && position >= 0 && position < host.tabStrip.getTabsContainer().getChildCount()) {
                return host.tabStrip.getTabsContainer().getChildAt(position);
            }
        }
        return page.getView();
    }

    /** Shows or hides the red dot of a move to another city on the tab. */
    public void showRedDot(boolean shown) {
        View view = getView();
        if (view instanceof com.kwai.library.widget.textview.IconifyTextViewNew) {
            if (shown) {
                ((com.kwai.library.widget.textview.IconifyTextViewNew) view).showRedPoint();
            } else {
                ((com.kwai.library.widget.textview.IconifyTextViewNew) view).hideRedDot();
            }
        }
    }
}

/*
 * Implements the fragment's TabController by recording the wanted tab id and switching to that tab
 * once the pager exists.
 */
package live.pk.rank;

/**
 * Selects the PK rank page's tab of a rank list type.
 */
public class PkRankTabSwitcher implements PkRankListFragment.TabController {
    public final PkRankListFragment fragment;

    public PkRankTabSwitcher(PkRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void selectTab(int feedType) {
        // The id is recorded even when the pager or adapter is not ready yet.
        fragment.initialTabId = String.valueOf(feedType);
        if (fragment.viewPager != null && fragment.tabAdapter != null) {
            int position = fragment.getTabPosition(String.valueOf(feedType));
            // A negative position means no tab has this id, and the current tab is left alone.
            if (position >= 0) {
                fragment.setCurrentTab(position);
            }
        }
    }
}

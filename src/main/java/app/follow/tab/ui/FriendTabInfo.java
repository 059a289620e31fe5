/*
 * Describes the friends tab of the follow tab page: its strip entry, fragment class and arguments
 * go to TabInfo, and it keeps the owning FollowTabFragment.
 */
package app.follow.tab.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;

/** The follow tab page's tab of the user's friends. */
public class FriendTabInfo extends TabInfo<Fragment> {
    public final FollowTabFragment page;

    @SuppressWarnings("unchecked")
    public FriendTabInfo(FollowTabFragment page, PagerSlidingTabStrip.Tab tab, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        // The unchecked cast only narrows the generic type for TabInfo; the class object is passed
        // on as given.
        super(tab, (Class<Fragment>) fragmentClass, arguments);
        this.page = page;
    }
}

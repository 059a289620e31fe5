/*
 * Declares the home tab lookups: default tab ids and tab indexes chosen from candidate ids or an
 * optional TabSource, an enabled flag, lists of tabs and red-dot tabs, the optional initial-tab
 * holder, and the operation tab.
 */
package app.home.tab2;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.homepage.RecoTabId;

import app.feed.exposure.HomeTab;
import app.nav.TabSource;
import app.feed.exposure.initialtab.InitialTabHolder;
import com.google.common.collect.ImmutableList;

public interface TabManager {

    @RecoTabId
    int getDefaultTabId();

    @RecoTabId
    int defaultTabIdOf(int... tabIds);

    @RecoTabId
    int defaultTabOf(@Nullable TabSource source);

    boolean isEnabled();

    @RecoTabId
    int indexOfTabId(int... tabIds);

    @RecoTabId
    int indexOfTab(@Nullable TabSource source);

    ImmutableList<HomeTab> observeTab();

    @Nullable
    InitialTabHolder getInitialTabHolder();

    HomeTab getOperationTab();

    ImmutableList<HomeTab> observeRedDot();

    @RecoTabId
    int getTabId();
}

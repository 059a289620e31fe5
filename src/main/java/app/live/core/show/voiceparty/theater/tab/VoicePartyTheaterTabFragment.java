/*
 * Tab pager inside the theater panel, with two tabs: a series list and a play list. The series
 * page is made on demand by InstanceFactory and gets playListCallback as its action handler. The
 * play list page is made up front in createTabInfos, and ListenerRegistry later gives it a
 * VoicePartyPlayListCallback bound to its tab. createTabInfos casts playListCallback to
 * VoicePartyTheaterActionHandler to read the live stream id, so the callback must be set, and be
 * of that type, before the tabs are built.
 */
package app.live.core.show.voiceparty.theater.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.kuaishou.live.core.voiceparty.theater.tube.playlist.VoicePartyTheaterPlayListFragment;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.page.tab.TabPagerFragment;
import app.post.ResourceHelper;
import app.common.ui.widget.pager.tab.TabInfo;
import app.live.core.show.voiceparty.theater.VoicePartyTheaterState;
import app.live.core.show.voiceparty.theater.tab.tubes.TheaterTubeListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class VoicePartyTheaterTabFragment extends TabPagerFragment {
    /**
     * Marked non-null, but it is set from outside after construction, by the presenter's
     * showPanel.
     */
    @Nonnull
    public TabActionCallback playListCallback;
    public VoicePartyTheaterState tabPresenter;
    /**
     * May be null; it is passed as is to the play list page.
     */
    @Nullable
    public String playlistKeyword;

    /**
     * Declares no methods. Users cast it to VoicePartyTheaterActionHandler to reach the presenter.
     */
    public interface TabActionCallback {
    }

    @Override
    public int getLayoutResId() {
        return 2131495657;
    }

    @Override
    public List<TabInfo> createTabInfos() {
        ArrayList arrayList = new ArrayList();
        PagerSlidingTabStrip.Tab tab = new PagerSlidingTabStrip.Tab(ResourceHelper.getString(2131698252), ResourceHelper.getString(2131698252));
        tab.fragmentFactory = new InstanceFactory(this);
        tab.selected = false;
        // No page is passed here; InstanceFactory makes the page when the tab needs one.
        arrayList.add(new TubeListTab(this, tab, TheaterTubeListFragment.class, null));
        PagerSlidingTabStrip.Tab playListTab = new PagerSlidingTabStrip.Tab(ResourceHelper.getString(2131694451), ResourceHelper.getString(2131694451));
        playListTab.fragmentFactory = new ListenerRegistry(this);
        playListTab.selected = false;
        // Unlike the series page, this page is created now, with the keyword, the room's live
        // stream id and 2, and it is kept in the tab.
        arrayList.add(new PlayListTab(this, playListTab, VoicePartyTheaterPlayListFragment.class,
                VoicePartyTheaterPlayListFragment.newInstance(this.playlistKeyword,
                        ((VoicePartyTheaterActionHandler) this.playListCallback).presenter.pageContext.liveStreamId, 2)));
        return arrayList;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Width 0 with weight 1 splits the strip evenly between the tabs, and each tab is 50 dp
        // high.
        final LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(0, ResourceHelper.dip2px(50.0f), 1.0f);
        super.tabStrip.setTabLayoutParams(tabLayoutParams);
        super.tabStrip.setTabPadding(ResourceHelper.dip2px(28.0f));
    }

    /**
     * Makes the series tab's page, whose taps go to the tab fragment's action handler.
     */
    public static class InstanceFactory implements PagerSlidingTabStrip.Tab.FragmentFactory {
        public final VoicePartyTheaterTabFragment fragment;

        public InstanceFactory(VoicePartyTheaterTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Fragment create(TabInfo info) {
            TheaterTubeListFragment page = new TheaterTubeListFragment();
            page.actionHandler = fragment.playListCallback;
            return page;
        }
    }

    /**
     * Hands the play list tab's page, made beforehand, its callback.
     */
    public static class ListenerRegistry implements PagerSlidingTabStrip.Tab.FragmentFactory {
        public final VoicePartyTheaterTabFragment fragment;

        public ListenerRegistry(VoicePartyTheaterTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Fragment create(TabInfo info) {
            // Relies on the TabInfo passed in being the PlayListTab this factory was set on.
            PlayListTab tab = (PlayListTab) info;
            VoicePartyTheaterPlayListFragment page = (VoicePartyTheaterPlayListFragment) tab.page;
            // A fresh callback is made each time create runs, bound to this tab.
            page.callback = new VoicePartyPlayListCallback(tab);
            return page;
        }
    }

    /**
     * The theater's play list tab: its page is made beforehand and handed the tab's callback.
     */
    public static class PlayListTab extends TubeListTab {
        public PlayListTab(VoicePartyTheaterTabFragment fragment, PagerSlidingTabStrip.Tab tab,
                Class<? extends Fragment> pageClass, Fragment page) {
            super(fragment, tab, pageClass, page);
        }
    }

    /**
     * The theater's series tab: its page is made by the tab's factory.
     */
    public static class TubeListTab extends TabInfo {
        public final VoicePartyTheaterTabFragment fragment;
        /**
         * Null for the series tab; for the play list tab, it is the page made up front.
         */
        public final Fragment page;

        public TubeListTab(VoicePartyTheaterTabFragment fragment, PagerSlidingTabStrip.Tab tab,
                Class<? extends Fragment> pageClass, Fragment page) {
            // The third TabInfo argument is always null here.
            super(tab, (Class) pageClass, null);
            this.fragment = fragment;
            this.page = page;
        }
    }
}

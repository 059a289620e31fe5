package app.live.core.show.voiceparty.theater.tab;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;
import app.live.core.show.voiceparty.theater.tab.tubes.TheaterTubeListFragment;

/**
 * Makes the series tab's page, whose taps go to the tab fragment's action handler.
 */
public class VoicePartyTheaterTabFragment$InstanceFactory implements PagerSlidingTabStrip.Tab.FragmentFactory {
    public final VoicePartyTheaterTabFragment fragment;

    public VoicePartyTheaterTabFragment$InstanceFactory(VoicePartyTheaterTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment create(TabInfo info) {
        TheaterTubeListFragment page = new TheaterTubeListFragment();
        page.actionHandler = fragment.playListCallback;
        return page;
    }
}

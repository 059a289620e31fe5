package app.live.core.show.voiceparty.theater.tab;

import androidx.fragment.app.Fragment;

import com.kuaishou.live.core.voiceparty.theater.tube.playlist.VoicePartyTheaterPlayListFragment;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;

/**
 * Hands the play list tab's page, made beforehand, its callback.
 */
public class VoicePartyTheaterTabFragment$ListenerRegistry implements PagerSlidingTabStrip.Tab.FragmentFactory {
    public final VoicePartyTheaterTabFragment fragment;

    public VoicePartyTheaterTabFragment$ListenerRegistry(VoicePartyTheaterTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment create(TabInfo info) {
        VoicePartyTheaterTabFragment$PlayListTab tab = (VoicePartyTheaterTabFragment$PlayListTab) info;
        VoicePartyTheaterPlayListFragment page = (VoicePartyTheaterPlayListFragment) tab.page;
        page.callback = new VoicePartyPlayListCallback(tab);
        return page;
    }
}

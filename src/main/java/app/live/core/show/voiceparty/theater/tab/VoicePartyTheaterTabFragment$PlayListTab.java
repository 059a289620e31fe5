package app.live.core.show.voiceparty.theater.tab;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * The theater's play list tab: its page is made beforehand and handed the tab's callback.
 */
public class VoicePartyTheaterTabFragment$PlayListTab extends VoicePartyTheaterTabFragment$TubeListTab {
    public VoicePartyTheaterTabFragment$PlayListTab(VoicePartyTheaterTabFragment fragment, PagerSlidingTabStrip.Tab tab,
            Class<? extends Fragment> pageClass, Fragment page) {
        super(fragment, tab, pageClass, page);
    }
}

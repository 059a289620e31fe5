package app.live.core.show.voiceparty.theater.tab;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.common.ui.widget.pager.tab.TabInfo;

/**
 * The theater's series tab: its page is made by the tab's factory.
 */
public class VoicePartyTheaterTabFragment$TubeListTab extends TabInfo {
    public final VoicePartyTheaterTabFragment fragment;
    public final Fragment page;

    public VoicePartyTheaterTabFragment$TubeListTab(VoicePartyTheaterTabFragment fragment, PagerSlidingTabStrip.Tab tab,
            Class<? extends Fragment> pageClass, Fragment page) {
        super(tab, (Class) pageClass, null);
        this.fragment = fragment;
        this.page = page;
    }
}

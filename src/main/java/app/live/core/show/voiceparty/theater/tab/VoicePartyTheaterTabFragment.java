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

/**
 * Hosts two tabs, the tube list first and the play list second.
 */
public class VoicePartyTheaterTabFragment extends TabPagerFragment {
    /**
     * Must be a VoicePartyTheaterActionHandler. createTabInfos casts it to read the stream id from
     * its presenter.
     */
    @Nonnull
    public TabActionCallback playListCallback;
    public VoicePartyTheaterState tabPresenter;
    /**
     * May be null and is passed unchanged to the play list fragment.
     */
    @Nullable
    public String playlistKeyword;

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
        tab.fragmentFactory = new VoicePartyTheaterTabFragment$InstanceFactory(this);
        tab.selected = false;
        // The tube list tab gets no prebuilt fragment. The play list tab below gets one built
        // immediately with the keyword and stream id.
        arrayList.add(new VoicePartyTheaterTabFragment$TubeListTab(this, tab, TheaterTubeListFragment.class, null));
        PagerSlidingTabStrip.Tab playListTab = new PagerSlidingTabStrip.Tab(ResourceHelper.getString(2131694451), ResourceHelper.getString(2131694451));
        playListTab.fragmentFactory = new VoicePartyTheaterTabFragment$ListenerRegistry(this);
        playListTab.selected = false;
        arrayList.add(new VoicePartyTheaterTabFragment$PlayListTab(this, playListTab, VoicePartyTheaterPlayListFragment.class,
                VoicePartyTheaterPlayListFragment.newInstance(this.playlistKeyword,
                        ((VoicePartyTheaterActionHandler) this.playListCallback).presenter.pageContext.liveStreamId, 2)));
        return arrayList;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Zero width with weight 1 splits the strip evenly between tabs, at 50 dp high.
        final LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(0, ResourceHelper.dip2px(50.0f), 1.0f);
        super.tabStrip.setTabLayoutParams(tabLayoutParams);
        super.tabStrip.setTabPadding(ResourceHelper.dip2px(28.0f));
    }
}

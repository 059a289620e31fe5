/*
 * Builds the hot tab's pages from the data manager's channels and runs HotChannelPresenter over
 * them. createTabInfos passes my channels (an empty list when the manager gives null) to
 * buildPages. buildPages refills the shared channels list and makes one tab page per channel, so
 * the list and the tabs keep the same order. The presenter is bound once the content view exists
 * and gets the channels list, scroll helper, data manager and page select holder by tag; it is
 * destroyed before the view goes. Page selection is passed on to whatever listener a presenter has
 * put in pageSelectListener.
 */
package app.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.kuaishou.android.model.feed.HotChannel;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.homepage.hotchannel.HotChannelScrollHelper;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.widget.pager.tab.TabInfo;
import app.game.page.PageSelectListener;
import app.home.HotChannelDataManager;
import app.home.presenter.HotChannelPresenter;
import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.page.CurrentPageHolder;
import mvps.presenter.PresenterManager;

/**
 * The home's hot tab with the user's hot channels: a bar of channel tabs over a pager of the
 * channels' feeds (a ChannelFeedFragment each), run by HotChannelPresenter.
 */
public class HotChannelHostFragment extends TabHostFragment {
    /** The channels the tabs show, in their order. */
    public final List<HotChannel> channels = new ArrayList<>();
    /** Where a tab shows on the screen, as the last check of the shown tabs found it. */
    public final Rect visibleRect = new Rect();
    /**
     * Each ChannelFeedFragment child pushes its list's scroll state changes into this helper's
     * scrollEvents.
     */
    public final HotChannelScrollHelper scrollHelper = new HotChannelScrollHelper();
    public final HotChannelDataManager dataManager = new HotChannelDataManager();
    /**
     * Empty until a presenter fills it; onPageSelect and onPageUnSelect pass nothing on while it
     * holds null.
     */
    public final ValueHolder<PageSelectListener> pageSelectListener = new ValueHolder<>();
    public final CurrentPageHolder currentPageHolder = new CurrentPageHolder();
    public PresenterManager presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.hot_channel_host_fragment;
    }

    @Override
    public int getViewPagerId() {
        return R.id.hot_channel_view_pager;
    }

    @Override
    public List<? extends TabInfo> createTabInfos() {
        List<HotChannel> mine = dataManager.getMyChannels();
        return buildPages(mine == null ? new ArrayList<>() : mine);
    }

    /** The pages of the channels (each a ChannelFeedFragment on its "channel_id"), which the tabs now show. */
    public List<TabInfo> buildPages(List<HotChannel> list) {
        // Copying first keeps the input when the caller passes this same channels list, which the
        // clear below would otherwise empty before the loop.
        List<HotChannel> given = new ArrayList<>(list);
        channels.clear();
        channels.addAll(given);
        List<TabInfo> pages = new ArrayList<>();
        for (HotChannel channel : given) {
            Bundle arguments = new Bundle();
            arguments.putString("channel_id", channel.mId);
            pages.add(new TabInfo<>(new PagerSlidingTabStrip.Tab(channel.mId, channel.mName), ChannelFeedFragment.class, arguments));
        }
        return pages;
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        presenter = new PresenterManager();
        presenter.add(new HotChannelPresenter());
        presenter.create(contentView);
        presenter.bind(currentPageHolder, new TaggedObject("FRAGMENT", this),
                new TaggedObject("HOT_CHANNEL_SCROLL_HELPER", scrollHelper),
                new TaggedObject("HOT_CHANNEL_HOST_CHANNELS", channels),
                new TaggedObject("HOT_CHANNEL_DATA_MANAGER", dataManager),
                new TaggedObject("HOT_CHANNEL_HOST_PAGE_SELECT", pageSelectListener));
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        if (pageSelectListener.get() != null) {
            pageSelectListener.get().onPageSelect();
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        if (pageSelectListener.get() != null) {
            pageSelectListener.get().onPageUnSelect();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        // The presenters are destroyed before the superclass drops the view they were created on.
        super.onDestroyView();
    }
}

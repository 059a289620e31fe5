/*
 * Shows a game's videos in a two-column staggered grid below a lazily inflated tag header. Game
 * info, the pull-to-refresh flag and the home tab name are read from the arguments into tabState,
 * the single object handed to the header presenters on every bind. After each load,
 * onFinishLoading inflates the header when needed, builds the presenter group once per view,
 * copies the tags from GameVideoPageList into tabState and binds. Choosing a tag calls back into
 * onGameTagSelected, which reloads the list and scrolls to the top after the next load. A
 * ScrollToPhotoEvent aimed at this fragment scrolls to the photo, collapses the parent's app bar
 * and highlights the item after a delay.
 */
package gamezone.detail.videotab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;
import com.yxcorp.gifshow.recycler.widget.KwaiStaggeredGridLayoutManager;

import app.post.ResourceHelper;
import app.post.GestureDetectorFactory;
import app.post.DefaultPageDataSource;
import app.detail.slide.event.ScrollToPhotoEvent;
import app.page.RecyclerPageAdapter;
import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;
import app.page.source.PageDataSource;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.gamezone.GridSpaceItemDecoration;
import gamezone.detail.header.GameTagHeaderContext;
import gamezone.detail.pagelist.GameVideoPageList;
import app.gamezone.event.TagChangedEvent;
import app.gamezone.response.GameTagResponse;
import app.gamezone.hometab.GameTagListPresenter;
import app.gamezone.hometab.GameTagHeaderPresenter;
import app.gamezone.rank.item.GamePhotoAdapter;
import app.gamezone.GameZoneBaseListFragment;
import app.gamezone.tab.HomeFeedListener;
import gamezone.tabpage.TabPage;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class GameVideoTabFragment extends GameZoneBaseListFragment<QPhoto> implements TabPage.Updatable, InjectorProvider {
    /**
     * Extra gap kept between the tag header and an item scrolled to by scrollToItem.
     */
    public static final int SCROLL_OFFSET = ResourceHelper.dip2px(4.0F);
    public final PageDataSource<QPhoto> photoPageList = (PageDataSource) new DefaultPageDataSource();
    /**
     * Set by onGameTagSelected and consumed and cleared by the next onFinishLoading, so a tag
     * change scrolls the list to the top once.
     */
    public boolean pendingScrollReset;
    /**
     * Stays null until the first qualifying load after the view is created, and is nulled again in
     * onDestroyView so a new view gets new presenters.
     */
    public PresenterManager cardBinder;
    @Nullable
    public View stubView;
    public View headerView;
    /**
     * Holds the delayed highlight so a later ScrollToPhotoEvent can cancel an earlier one still
     * waiting.
     */
    public Runnable pendingScrollTask;
    public GameTagHeaderContext tabState = new GameTagHeaderContext();

    @Override
    public boolean allowPullToRefresh() {
        // Comes from the "enable_pull_to_refresh" argument, which defaults to true in
        // loadGameArguments.
        return this.tabState.tabInfo.pullToRefreshEnabled;
    }

    @Override
    public String getPageUniqueKey() {
        // With homeTabName "hot" the key is "hot_video_tab"; an empty name gives "_video_tab".
        StringBuilder builder = new StringBuilder();
        builder.append(super.homeTabName);
        builder.append("_video_tab");
        return builder.toString();
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        // The adapter gets the same photoPageList instance that this fragment holds.
        return new GamePhotoAdapter(2, ((RecyclerFragment) this).getPageId(), this.photoPageList);
    }

    @Override
    public void updateArguments(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putAll(bundle);
        } else {
            try {
                setArguments(bundle);
            } catch (IllegalStateException ignored) {
                // arguments can no longer be set once the fragment state is saved
            }
        }
        loadGameArguments();
        refreshTab();
    }

    public void scrollToItem(LinearLayoutManager linearLayoutManager, int i, int i2) {
        // Adapter positions count header rows, so the list index is shifted by the header count:
        // index 5 with one header scrolls to position 6. The item lands below the tag header plus
        // SCROLL_OFFSET. The staggered overload below works the same way.
        linearLayoutManager.scrollToPositionWithOffset(i + i2, this.headerView.getHeight() + SCROLL_OFFSET);
    }

    public void scrollToItem(StaggeredGridLayoutManager staggeredGridLayoutManager, int i, int i2) {
        staggeredGridLayoutManager.scrollToPositionWithOffset(i + i2, this.headerView.getHeight() + SCROLL_OFFSET);
    }

    /**
     * Order matters: the page list is released, its loading flag is cleared and pendingScrollReset
     * is set before reload. The finished load therefore sees the flag and scrolls to top.
     * needUpdateHeader is set to false, so while cardBinder exists that load does not rebind the
     * header. The index argument is not read.
     */
    public void onGameTagSelected(GameZoneModels.GameTagCategory tagCategory, int i) {
        GameVideoPageList pageList = (GameVideoPageList) ((RecyclerFragment) this).pagedList;
        pageList.selectedTag = tagCategory;
        pageList.needUpdateHeader = false;
        EventBus.getDefault().post(new TagChangedEvent(true));
        ((RecyclerFragment) this).pagedList.release();
        PagedList pagedList = ((RecyclerFragment) this).pagedList;
        ((NetworkPagedList) pagedList).loading = false;
        this.pendingScrollReset = true;
        pagedList.reload();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; gap strategy 2 is StaggeredGridLayoutManager's
        // move-items-between-spans handling.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new KwaiStaggeredGridLayoutManager(2, 1);
        staggeredGridLayoutManager.setGapStrategy(2);
        return staggeredGridLayoutManager;
    }

    @Override
    public void refreshTab() {
        ((GameVideoPageList) ((RecyclerFragment) this).pagedList).needUpdateHeader = true;
        ((RecyclerFragment) this).refresh();
    }

    public void highlightItem(int i, int i2) {
        // The adapter position is the list index plus the header count, as in scrollToItem.
        View findViewByPosition = ((RecyclerFragment) this).getRecyclerView().getLayoutManager().findViewByPosition(i + i2);
        GestureDetectorFactory.highlightView(getActivity(), findViewByPosition);
    }

    @Override
    public void onFinishLoading(boolean z, boolean z2) {
        super.onFinishLoading(z, z2);
        if (this.pendingScrollReset) {
            // Posted so the scroll to position 0 runs on a later pass of the main thread, not
            // inside this loading callback.
            View recyclerView = getRecyclerView();
            recyclerView.post(this::scrollToTop);
        }
        // Cleared whatever z is, so one tag selection causes at most one scroll reset.
        this.pendingScrollReset = false;
        // Header work happens only when z is true and there is either no presenter group yet or
        // the page list asks for a header update.
        if (z && (this.cardBinder == null || ((GameVideoPageList) ((RecyclerFragment) this).pagedList).needUpdateHeader)) {
            // The already inflated header is looked up first. The stub is inflated only while it
            // still has a parent, because an inflated ViewStub is removed from the hierarchy.
            // setInflatedId lets later lookups find the inflated view by that id.
            if (this.stubView == null) {
                View view = getView();
                this.stubView = view.findViewById(2131299869);
                if (this.stubView == null) {
                    // the tag header is inflated lazily from its stub
                    ViewStub viewStub = (ViewStub) view.findViewById(2131299870);
                    if (viewStub != null && viewStub.getParent() != null) {
                        viewStub.setInflatedId(2131299869);
                        this.stubView = viewStub.inflate();
                    }
                }
                this.tabState.stubView = this.stubView;
                this.headerView = this.stubView.findViewById(2131299876);
            }
            // Created once per view; destroyed in onDestroyView, or in onDestroy.
            if (this.cardBinder == null) {
                this.cardBinder = new PresenterManager();
                this.cardBinder.add(new GameTagHeaderPresenter());
                this.cardBinder.add(new GameTagListPresenter());
                this.cardBinder.create(getView());
            }
            GameTagResponse tagResponse = ((GameVideoPageList) ((RecyclerFragment) this).pagedList).tagResponse;
            // A missing response or tag list becomes an empty list, so list is never null from
            // here and the check below always passes.
            List<GameZoneModels.GameTagCategory> list = (tagResponse == null || tagResponse.mGameTags == null) ? Collections.emptyList() : tagResponse.mGameTags;
            this.tabState.headerView = this.headerView;
            GameTagHeaderContext.TabInfo tabInfo = this.tabState.tabInfo;
            tabInfo.tags.clear();
            if (list != null) {
                tabInfo.tags.addAll(list);
            }
            // indexOf gives -1 when the selected tag is null or absent, and max clamps that to the
            // first tag. With tags [A, B, C], a selected B gives 1 and a missing tag gives 0.
            this.tabState.tabInfo.selectedIndex = Math.max(0, list.indexOf(((GameVideoPageList) ((RecyclerFragment) this).pagedList).selectedTag));
            this.tabState.presenterState = super.presenter.getState();
            this.tabState.tabPage = this;
            this.tabState.onTagSelectedListener = this::onGameTagSelected;
            // With no tags the header is removed from layout entirely.
            if (this.tabState.tabInfo.tags.size() > 0) {
                this.headerView.setVisibility(View.VISIBLE);
            } else {
                this.headerView.setVisibility(View.GONE);
            }
            PresenterManager presenterManager = this.cardBinder;
            // tabState is the only object passed to the bind, so the header presenters get
            // everything from it.
            presenterManager.bind(new Object[]{this.tabState});
        }
        // The list background changes only when z is true and the loaded list has items.
        if (z && !((RecyclerFragment) this).pagedList.isEmpty()) {
            ((ViewGroup) getRecyclerView()).setBackgroundResource(2131102490);
        }
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        // Uses the game id that loadGameArguments has already stored in tabState.
        return new GameVideoPageList(this.tabState.tabInfo.getGameId());
    }

    @Override
    public TipsHelper onCreateTipsHelper() {
        return new HomeFeedListener(this, false);
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return 2131493970;
    }

    @Override
    public Object getObjectByTag(String str) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(str);
        objectsByTag.put(GameVideoTabFragment.class, null);
        return objectsByTag;
    }

    @Override
    public int getPage() {
        // 30193 is returned when a home tab name is set, 30194 otherwise.
        if (!StringUtils2.isEmpty((CharSequence) super.homeTabName)) {
            return 30193;
        }
        return 30194;
    }

    @Override
    public String getPageParams() {
        // A separator is added only when the parent params are non-empty: "a=1" becomes
        // "a=1&sub_page=video_tab&game_id=42", and "" becomes "sub_page=video_tab&game_id=42".
        StringBuilder sb = new StringBuilder(super.getPageParams());
        if (sb.length() > 0) {
            sb.append("&");
        }
        sb.append("sub_page=video_tab");
        sb.append("&game_id=");
        sb.append(this.tabState.tabInfo.getGameId());
        return sb.toString();
    }

    public final void loadGameArguments() {
        // Without arguments tabState keeps its previous values. Otherwise the game info is
        // unwrapped from "parcels_game_info", pull-to-refresh defaults to true, and homeTabName
        // defaults to "".
        if (getArguments() != null) {
            this.tabState.tabInfo.setGameInfo((GameZoneModels.GameInfo) Parcels.unwrap(getArguments().getParcelable("parcels_game_info")));
            this.tabState.tabInfo.pullToRefreshEnabled = getArguments().getBoolean("enable_pull_to_refresh", true);
            super.homeTabName = getArguments().getString("HOME_TAB_NAME", "");
            GameTagHeaderContext.TabInfo tabInfo = this.tabState.tabInfo;
            tabInfo.homeTabName = super.homeTabName;
            tabInfo.title = ResourceHelper.getString(2131691756);
        }
    }

    public void scrollToTop() {
        ((RecyclerFragment) this).getRecyclerView().scrollToPosition(0);
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // EventBus rejects registering the same subscriber twice, hence the isRegistered checks
        // here and in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadGameArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PresenterManager presenterManager = this.cardBinder;
        if (presenterManager != null) {
            // Covers the case where cardBinder was not already released in onDestroyView.
            presenterManager.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters are unbound, then destroyed and dropped. stubView and headerView are nulled
        // so the next view repeats the stub lookup in onFinishLoading.
        super.onDestroyView();
        PresenterManager presenterManager = this.cardBinder;
        if (presenterManager != null) {
            presenterManager.unbind();
            presenterManager.destroy();
            this.cardBinder = null;
        }
        this.stubView = null;
        this.headerView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollToPhotoEvent scrollToPhotoEvent) {
        final ScrollToPhotoEvent scrollToPhotoEvent2 = scrollToPhotoEvent;
        // Events carry the target fragment's hash code, so only that fragment reacts.
        if (scrollToPhotoEvent2.fragmentHashCode == hashCode()) {
            if (!ResourceHelper.isActivityAvailable(getActivity())) {
                return;
            }
            final int indexOf = ((RecyclerFragment) this).pagedList.getItems().indexOf(scrollToPhotoEvent2.photo);
            final int headerCount = ((RecyclerFragment) this).pageHelper.getHeaderCount();
            // A photo that is not in the current items does nothing.
            if (indexOf > -1) {
                if (((RecyclerFragment) this).getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) ((RecyclerFragment) this).getRecyclerView().getLayoutManager();
                    getView().post(() -> scrollToItem(staggeredGridLayoutManager, indexOf, headerCount));
                } else if (((RecyclerFragment) this).getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerFragment) this).getRecyclerView().getLayoutManager();
                    getView().post(() -> scrollToItem(linearLayoutManager, indexOf, headerCount));
                }
                if (getParentFragment() instanceof GameZoneGameFragment) {
                    // collapse the parent's app bar so the target item is not hidden under it
                    GameZoneGameFragment gameZoneGameFragment = (GameZoneGameFragment) getParentFragment();
                    // Setting the offset to minus the app bar's height fully collapses the
                    // parent's app bar.
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((LinearLayout) gameZoneGameFragment.appBarLayout).getLayoutParams()).getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-((LinearLayout) gameZoneGameFragment.appBarLayout).getHeight());
                    }
                }
                // Any highlight still waiting from an earlier event is cancelled before the new
                // one is queued.
                Runnable runnable = this.pendingScrollTask;
                if (runnable != null) {
                    ThreadUtils.mainHandler.removeCallbacks(runnable);
                    this.pendingScrollTask = null;
                }
                Runnable highlightTask = () -> highlightItem(indexOf, headerCount);
                this.pendingScrollTask = highlightTask;
                // The highlight runs 500 ms later, after the posted scroll has had time to lay the
                // target item out.
                ThreadUtils.mainHandler.postDelayed(highlightTask, 500L);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((RecyclerFragment) this).pageHelper.attachRecyclerView(((RecyclerFragment) this).getRecyclerView(), (GridLayoutManager.SpanSizeLookup) null);
        ((RecyclerFragment) this).getRecyclerView().getRecycledViewPool().setMaxRecycledViews(0, 30);
        ((RecyclerFragment) this).getRecyclerView().addItemDecoration(new GridSpaceItemDecoration(2, 0, ResourceHelper.dip2px(4.0F), 0, ResourceHelper.dip2px(2.0F), true));
    }
}

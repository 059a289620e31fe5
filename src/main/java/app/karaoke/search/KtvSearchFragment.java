/*
 * Paged karaoke melody search screen built on RecyclerFragment. onViewCreated takes the
 * SearchPageList from onCreatePageList and seeds it with the keyword and search id from the
 * arguments. The first page of each load is logged, and the music helper is reset whenever loading
 * starts, the fragment is hidden or the search panel is shown. searchItemStore is cleared in
 * onResume, and in onPause any items it holds are logged as one sorted batch event and cleared
 * again. Pull to refresh is allowed only once the page list has a keyword.
 */
package app.karaoke.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.camera.ktv.tune.KtvTuneFragment;
import com.yxcorp.gifshow.music.utils.CloudMusicHelper;
import com.yxcorp.gifshow.plugin.impl.music.MusicPlugin;
import com.yxcorp.gifshow.recycler.decorations.DividerItemDecoration;

import app.availability.PluginManager;
import app.helper.CommonHelper;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.karaoke.logging.ChorusFollowLogger;
import app.karaoke.logging.MelodyItemComparator;
import app.karaoke.logging.MelodyKeyFunction;
import app.karaoke.logging.SearchItemStore;
import ktv.tune.model.MelodyItemModel;
import app.log.ClientLogger;
import j.a.a.paging.PagedList;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.page.RecyclerPageAdapter;
import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.inject.InjectorProvider;

import ktv.tune.fragment.SearchResultAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KtvSearchFragment extends RecyclerFragment<MelodyItemModel> implements InjectorProvider {
    /**
     * Created per fragment instance; attached in onCreate and released in onDestroy.
     */
    public CloudMusicHelper cloudMusicHelper = PluginManager.get(MusicPlugin.class).getCloudMusicHelper();
    public int searchSource;
    public String searchSid;
    /**
     * Null until onCreateAdapter runs, hence the null check in onResume.
     */
    public SearchResultAdapter adapter;
    /**
     * Starts empty and is replaced from the keyword argument; used in the page params and the
     * pause log.
     */
    public String keyword = "";
    /**
     * The base recyclerPageList cast to SearchPageList in onViewCreated; null before that.
     */
    public SearchPageList pageList;
    /**
     * Its items are logged and cleared in onPause and cleared in onResume.
     */
    public SearchItemStore<MelodyItemModel> searchItemStore = new SearchItemStore<>(MelodyKeyFunction.INSTANCE);

    @Override
    public boolean allowPullToRefresh() {
        SearchPageList searchPageList = this.pageList;
        // With no list or no keyword there is nothing to refresh, so the refresh indicator is
        // stopped before the refusal.
        if (searchPageList == null || TextUtils.isEmpty(searchPageList.keyword)) {
            this.refreshLayout.setRefreshing(false);
            return false;
        }
        return true;
    }

    @Override
    public RecyclerPageAdapter<MelodyItemModel> onCreateAdapter() {
        this.adapter = new SearchResultAdapter(true, this.cloudMusicHelper);
        return this.adapter;
    }

    @Override
    public void onStartLoading(boolean isPullToRefresh, boolean hasCachedData) {
        super.onStartLoading(isPullToRefresh, hasCachedData);
        // The music helper is reset on every load start, whether it came from pull to refresh or
        // not.
        this.cloudMusicHelper.reset();
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean isEmpty) {
        super.onFinishLoading(firstPage, isEmpty);
        // Only the first page is logged; later pages return early.
        if (!firstPage) {
            return;
        }
        // An empty first page logs the keyword and the list's sid only; otherwise the fragment's
        // searchSid and searchSource are logged too.
        if (this.pageList.isEmpty()) {
            ChorusFollowLogger.logEmptyResult(this.pageList.keyword, this.pageList.searchSid);
        } else {
            ChorusFollowLogger.logResult(this.pageList.keyword, this.pageList.searchSid, this.searchSid, this.searchSource);
        }
    }

    @Override
    public TipsHelper onCreateTipsHelper() {
        return new SearchTipsHelper(this, this, 2);
    }

    @Override
    public PagedList onCreatePageList() {
        Logger.info("ktv_log", "search onCreatePageList");
        // Created without a keyword; onViewCreated fills it in from the arguments.
        return new SearchPageList(0);
    }

    @Override
    public int getPage() {
        return 112;
    }

    @Override
    public String getUrl() {
        return "ks://karaoke_search";
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(tag);
        ((HashMap) objectsByTag).put(KtvSearchFragment.class, null);
        return objectsByTag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cloudMusicHelper.attach(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.cloudMusicHelper.release();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            this.cloudMusicHelper.reset();
        }
    }

    @Override
    public String getPageParams() {
        // A null keyword is written as empty. Example: keyword "abc" gives
        // "launch_type=<type>&name=search&keyword=abc", with the keyword encoded.
        String safeKeyword = this.keyword != null ? this.keyword : "";
        String launchType = AnimationUtils2.getLaunchType(getActivity());
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("launch_type=%s", launchType));
        sb.append("&name=");
        sb.append("search");
        sb.append("&keyword=");
        sb.append(Uri.encode(safeKeyword));
        return sb.toString();
    }

    @Override
    public void onPause() {
        String pageName = this.searchItemStore.items.size() != 0 ? "search" : "nullsearch";
        SearchItemStore<MelodyItemModel> store = this.searchItemStore;
        String str = this.keyword;
        // Nothing is logged when no items were collected since onResume.
        if (!store.items.isEmpty()) {
            ClientLogger.addParam("name", pageName);
            // Copied so the sort does not reorder the store, which is cleared afterwards.
            ArrayList<MelodyItemModel> list = new ArrayList<>(store.items);
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.name = StringUtils2.emptyIfNull(pageName);
            elementPackage.type = 13;
            elementPackage.action = 1095;
            ParamsBuilder builder = new ParamsBuilder();
            // The keyword is written into the element's params JSON.
            elementPackage.params = CommonHelper.putStringAndGetValue(str, builder.json, "keyword", builder);
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            // Sorted with MelodyItemComparator before conversion, so the batch follows that
            // comparator's order rather than collection order.
            Collections.sort(list, MelodyItemComparator.INSTANCE);
            contentPackage.batchMusicDetailPackage = SearchItemStore.toBatchMusicDetailPackage(list);
            ClientLogger.logEvent(3, elementPackage, contentPackage, null, null);
            // Cleared so the next pause does not log the same items again.
            store.items.clear();
        }
        // super.onPause runs only after the impression event is logged.
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read after super.onViewCreated; the cast requires the list to be the SearchPageList
        // built in onCreatePageList.
        this.pageList = (SearchPageList) super.recyclerPageList;
        if (getArguments() != null) {
            String str = "";
            // sugSearchSid is optional and defaults to empty; it reaches the list only together
            // with a keyword.
            if (getArguments().getString("sugSearchSid") != null) {
                str = getArguments().getString("sugSearchSid");
                CommonHelper.logStringsG("onViewCreated searchSid :", str, "ktv_log");
            }
            if (getArguments().getString("keyword") != null) {
                this.keyword = getArguments().getString("keyword");
                CommonHelper.logStringD(CommonHelper.newBuilderDThree("onViewCreated setSearchParams searchSid :", str, "keyword : "), this.keyword, "ktv_log");
                // Keyword, sid and reloadRequested are set together, and only when a keyword
                // argument exists.
                SearchPageList searchPageList = this.pageList;
                searchPageList.keyword = this.keyword;
                searchPageList.searchSid = str;
                searchPageList.reloadRequested = true;
            }
        }
        getRecyclerView().addItemDecoration(new DividerItemDecoration(1, true, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchResultAdapter searchResultAdapter = this.adapter;
        if (searchResultAdapter != null) {
            int i = searchResultAdapter.playingPosition;
            // Refreshes the playing row only when its position is in range: position 3 with 10
            // items refreshes row 3, while -1 or 10 is skipped.
            if (i >= 0 && i < searchResultAdapter.getItemCount()) {
                SearchResultAdapter currentAdapter = this.adapter;
                currentAdapter.refreshItem(currentAdapter.playingPosition);
            }
        }
        // Starts a fresh collection for this resumed session.
        this.searchItemStore.items.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchPanleShow(KtvTuneFragment.SearchPanelShowEvent searchPanelShowEvent) {
        // Only showing the panel resets the helper; hiding it does nothing.
        if (searchPanelShowEvent.isShow()) {
            this.cloudMusicHelper.reset();
        }
    }
}

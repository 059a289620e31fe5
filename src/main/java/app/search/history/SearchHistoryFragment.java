/*
 * Shows the search history screen for one search scene and logs what it displays. onViewCreated
 * binds the views, builds the history info and list controller, fills the shared
 * SearchHistoryHelper with them, and then builds a HistoryPresenter from that helper inside a root
 * presenter bound to this fragment. The page key derived from sourceType ties together the history
 * info, the log page name and the clear events arriving over EventBus. Item removals rebuild the
 * adapter's list through the presenter, and showHistory reports the displayed items both as one
 * batched package and per item.
 */
package app.search.history;

import com.smile.gifmaker.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.feature.component.searchhistory.SearchHistoryManager;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.widget.search.SearchHistoryData;
import com.yxcorp.plugin.search.module.SearchBaseModule;

import app.home.permission.ViewInflater;
import app.main.core.model.ListModel;
import app.page.list.BaseDownloadAdapter;
import app.page.tab.BaseFragment;
import app.main.core.widget.history.HistoryListController;
import app.search.SearchSource;
import app.platform.plugin.search.util.TextViewUtils;
import app.main.plugin.search.SearchPageListeners;
import app.main.plugin.search.SearchPageListener;
import j.a.b.a.v0.SearchContextType;
import app.main.plugin.search.history.presenter.HistoryPresenter;
import params.ParamBuilder;
import params.SearchStatHelper;
import app.main.plugin.search.module.scene.SceneSearchModule;
import j.a.b.m.LogHelper;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.scene.SearchSceneSource;
import app.base.log.realtime.nano.SearchLogParam;
import app.base.log.realtime.nano.SearchPackage;
import app.framework.logger.page.search.LoggablePage;
import app.framework.logger.page.search.SearchHistoryInfo;
import framework.ui.DpUtils;
import app.inject.TagObjectProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.component.mvps.presenter.core.RootPresenter;
import app.util.CommonUtils;
import app.search.SearchContext;
import search.callback.SearchHistoryListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索首页搜索历史
 */
public class SearchHistoryFragment extends BaseFragment implements LoggablePage, SearchHistoryListener, SearchPageListener, Injector, TagObjectProvider {
    /**
     * When false the module container is hidden; when true it gets the touch listener and, for the
     * live-stream and tag scenes, an added scene search module.
     */
    public boolean showModule = true;
    /**
     * Created with this fragment as its argument and filled in onViewCreated, before the
     * HistoryPresenter is built from it.
     */
    public SearchHistoryHelper historyHelper;
    /**
     * Set to this in onViewCreated just before the presenters are bound.
     */
    @Provider
    public SearchHistoryFragment provider;
    /**
     * Holds only the HistoryPresenter; dispatchBind and item removals go through it.
     */
    public PresenterManager presenter;
    /**
     * Root presenter that contains presenter; it is created in onViewCreated and destroyed in
     * onDestroyView.
     */
    public PresenterManager presenters;
    public RecyclerView recyclerView;
    public SearchHistoryInfo historyInfo;
    public HistoryListController<SearchHistoryData> historyLoader;
    /**
     * Stays UNKNOWN unless set before the view is created, and it selects the page name, the page
     * key and whether a scene module is added.
     */
    public SearchSceneSource sourceType = SearchSceneSource.UNKNOWN;
    public NestedScrollView nestedScrollView;
    public ViewGroup container;

    public SearchHistoryFragment() {
        this.historyHelper = new SearchHistoryHelper(this);
    }

    @Override
    public String getPage2() {
        // Example: UNKNOWN gives SEARCH_HISTORY_PAGE, and any other scene gives
        // SEARCH_HOME_GENERAL.
        return sourceType == SearchSceneSource.UNKNOWN
                ? "SEARCH_HISTORY_PAGE" : "SEARCH_HOME_GENERAL";
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    public final void dispatchBind() {
        // Does nothing before onViewCreated has created the presenter; after that it re-binds it
        // with this fragment, which is what onBindEvent triggers.
        if (presenter != null) {
            PresenterManager p = presenter;
            p.bind(new Object[] {this});
        }
    }

    @Override
    public void onBindEvent(SearchContext context) {
        dispatchBind();
    }

    @Override
    public void onPageEvent(SearchContext context) {
        SearchPageListeners.dispatchPageEvent(this, context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchHistoryManager.HistoryClearEvent event) {
        // Only events whose page matches this fragment's key, which depends on sourceType, clear
        // the stored search id.
        if (event != null && getKeyword().equals(event.mPage)) {
            historyInfo.searchId = null; // 清空searchId
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so clear events are only received
        // while the view exists.
        EventBus.getDefault().register(this);
        View view = ViewInflater.inflate(inflater, R.layout.fragment_search_history, container, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Destroying the root presenter and detaching the adapter release what onViewCreated
        // built; a new view builds them again.
        presenters.destroy();
        recyclerView.setAdapter(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // historyLoader is null until onViewCreated has run.
        if (historyLoader != null) {
            historyLoader.dismiss(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doBindView(view);
        // One listener instance serves both the scroll view and, when shown, the module container.
        View.OnTouchListener listener = this::onListTouch;
        nestedScrollView.setOnTouchListener(listener);

        // The history info is keyed by the page key, which is why sourceType has to be set before
        // this point.
        historyInfo = new SearchHistoryInfo(getKeyword());
        historyLoader = new HistoryListController<>(new HistoryListCallback(this));
        // All helper fields are filled here because the HistoryPresenter is constructed from the
        // helper further down.
        this.historyHelper.historyInfo = historyInfo;
        this.historyHelper.listController = historyLoader;
        this.historyHelper.expanded = false;
        presenters = new RootPresenter();
        this.historyHelper.sourceType = sourceType;

        if (showModule) {
            container.setOnTouchListener(listener);

            // Only these two scenes get a scene search module added to the container.
            if (SearchSceneSource.LIVE_STREAM == sourceType
                    || SearchSceneSource.TAG == sourceType) {
                SceneSearchModule module = new SceneSearchModule(this, 1,
                        "", "", sourceType);
                container.addView(((SearchBaseModule) module).getView());
                module.refresh();
            }
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

        // Order matters: the presenter is added to the root, the root is created with the view,
        // provider is set, and only then are the presenters bound with this fragment.
        presenter = new HistoryPresenter(this.historyHelper);
        presenters.add(presenter);
        PresenterManager p = presenters;
        p.create(view);
        provider = this;
        p.bind(new Object[] {this});
        TextViewUtils.applyColor(this, DpUtils.getColor(2131102962, 2131100230));
    }

    public boolean onListTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN acts, and returning false leaves the touch to the touched view's own
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ScreenUtils.hideSoftInput((Activity) view.getContext());
            historyLoader.dismiss(true);
        }
        return false;
    }

    @Override
    public String getKeyword() {
        return CommonUtils.getPageKey(sourceType);
    }

    @Override
    public void doBindView(View rootView) {
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.result_history);
        this.nestedScrollView = rootView.findViewById(R.id.nest_history_container);
        this.container = (ViewGroup) rootView.findViewById(R.id.history_layout);
    }

    @Override
    public void onHistoryClick(View v, SearchHistoryData item) {
        // The click is logged with the current searchId, which a matching clear event resets to
        // null.
        SearchSource page = SearchSource.HISTORY;
        SearchContextType context = SearchContextType.simpleContext(item.mSearchWord);
        int hash = getActivity().hashCode();
        LogHelper.logHistoryClick(context, page, historyInfo.searchId, hash);
    }

    @Override
    public void onHistoryItemClick(View v, SearchHistoryData item, int position) {
        // 删除该位置的历史记录并刷新列表
        HistoryPresenter p = (HistoryPresenter) presenter;
        SearchHistoryInfo info = p.historyInfo;
        // A position past the end removes nothing, yet the list below is still rebuilt and
        // redrawn.
        if (position < ((ListModel) (Object) info).items.size()) {
            ((ListModel) (Object) info).items.remove(position);
        }
        BaseDownloadAdapter adapter = p.adapter;
        // The limit passed is 10 when expanded and 2 otherwise. Example: with four items and
        // expanded false, removing position 1 leaves three and the adapter is given
        // getHistoryList(0, 2).
        adapter.setList(p.getHistoryList(0, ((p.expanded ? 10 : 2))));
        p.adapter.notifyDataSetChanged();
    }

    @Override
    public int getCategory() {
        return 8;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "provider" tag yields a new accessor; any other tag gives null.
        if (tag.equals("provider")) {
            return new SearchHistoryFragmentAccessor();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> objects = new HashMap<>();
        // The map always holds one entry for this class, whose value is null for tags other than
        // "provider".
        if (tag.equals("provider")) {
            objects.put(SearchHistoryFragment.class, new SearchHistoryFragmentAccessor());
        } else {
            objects.put(SearchHistoryFragment.class, null);
        }
        return objects;
    }

    @Override
    public BaseFragment getLogParams() {
        return this;
    }

    @Override
    public String getPageParams() {
        // Only entry_source and query_vertical_type receive values; every other key is put with
        // null.
        String from = LogHelper.getEntrySource(getActivity());
        String currentTab = sourceType.mLogName;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.putString("entry_source", from);
        paramBuilder.putString("query_id", null);
        paramBuilder.putString("query_name", null);
        paramBuilder.putString("query_source_type", null);
        paramBuilder.putString("query_source_list_id", null);
        // Example: an empty mLogName logs SEARCH_PAGE, otherwise the scene's log name is used.
        paramBuilder.putString("query_vertical_type", StringUtils2.isEmpty(currentTab) ? "SEARCH_PAGE"
                : currentTab);
        paramBuilder.putString("page_source", null);
        return paramBuilder.values.toString();
    }

    @Override
    public int getPageId() {
        return 2;
    }

    /**
     * The raw list goes to both loggers, which read its elements as SearchHistoryData.
     */
    public void showHistory(List list) {
        logElement(list);
        searchHistoryLog(list);
    }

    private void logElement(List<SearchHistoryData> list) {
        // Each shown item becomes one tag package in list order; nothing is logged for an empty
        // list.
        if (!CommonUtils.isEmpty(list)) { // 显示记录，非空
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.name = "SHOW_SEARCH_HISTORY";
            elementPackage.action = 30061;
            ClientContent.TagShowPackage tagShowPackage = new ClientContent.TagShowPackage();
            tagShowPackage.tagPackage = new ClientContent.TagPackage[list.size()];
            for (int i = 0; i < list.size(); i++) {
                SearchHistoryData item = list.get(i);
                ClientContent.TagPackage tagPackage = new ClientContent.TagPackage();
                // The search word passes through getEncryptedMobile, and a null result is logged
                // as an empty identity and name.
                String word = SearchContextType.getEncryptedMobile(item.mSearchWord);
                // The index is one-based: an item with mPosition 0 is logged as 1.
                tagPackage.index = item.mPosition + 1;
                tagPackage.identity = StringUtils2.nullToEmpty(word);
                tagPackage.name = word == null ? "" : word;
                tagShowPackage.tagPackage[i] = tagPackage;
            }
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.tagShowPackage = tagShowPackage;
            LogHelper.logShowEvent(0, elementPackage, contentPackage, null);
        }
    }

    private void searchHistoryLog(List<SearchHistoryData> list) {
        // Falls back to an empty string when historyInfo is missing, and a null id is stored as an
        // empty string in the package.
        String searchId = historyInfo == null ? "" : historyInfo.searchId;
        if (!CommonUtils.isEmpty(list)) {
            int listSize = list.size();
            SearchPackage searchPackage = new SearchPackage();
            searchPackage.type = 4;
            searchPackage.params = new SearchLogParam[listSize];
            searchPackage.searchId = StringUtils2.nullToEmpty(searchId);
            // Each keyword slot in params lines up with the item at the same index in the list.
            for (int i = 0; i < listSize; i++) {
                SearchHistoryData item = list.get(i);
                searchPackage.params[i] = new SearchLogParam();
                searchPackage.params[i].keyword = SearchContextType.getEncryptedMobile(item.mSearchWord);
            }
            SearchStatHelper.log(searchPackage);
        }
        searchId = historyInfo == null ? "" : historyInfo.searchId;
        if (CommonUtils.isEmpty(list)) {
            return;
        }
        // Besides the batched package, every item is also logged on its own with the same
        // searchId.
        for (SearchHistoryData item : list) {
            LogHelper.logHistoryItemShow("2014886", this, item, searchId, true, false);
        }
    }

}

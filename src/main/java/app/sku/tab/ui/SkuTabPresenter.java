/*
 * Builds a horizontal strip of SKU category tabs from the injected TabModel and swaps the
 * hot-recommend list in the RecyclerView when a tab is chosen. doBindView must run first: it finds
 * the container, scroll view and RecyclerView and creates the ScrollDecoration that onBind and
 * selectTab remove and re-add with the chosen tab's isMore flag. Tab exposure is logged once per
 * tab id and name through the injected loggedItems set, whenever the strip scrolls or a TabModel
 * feed event arrives. Tab changes are posted as TabEvents on the injected dispatcher. The
 * presenter listens on the global event bus only between onBind and onUnbind.
 */
package app.sku.tab.ui;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.tuna_core.widget.TunaCustomHorizontalScrollView;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.business.KtvMusicUtil;
import app.sku.tab.adapter.HotRecommendAdapter;
import app.business.event.FeedItemEvent;
import app.business.model.BusinessProfileInfo.TabModel;
import app.sku.tab.model.SkuTab;
import app.sku.tab.model.event.TabEvent;
import app.sku.tab.model.event.TabEvent.TabEventType;
import app.sku.widget.TabClickListener;
import app.sku.widget.TabView;
import bus.event.core.EventDispatcher;
import app.commercial.view.ViewVisibilityUtils;
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.HorizontalScrollViewOverScrollDecorAdapter;
import app.inject.TagObjectProvider;
import mvps.presenter.PresenterManager;
import profile.model.ProfileModel.ProfileInfo;
import app.utility.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkuTabPresenter extends PresenterManager implements TagObjectProvider {
    /**
     * Tab margins in pixels: the first tab gets 20dp on the left, the last tab 8dp left and 20dp
     * right, and the others 8dp left.
     */
    public static final int MARGIN_SMALL = ResourceHelper.dip2px(8.0f);
    public static final int MARGIN_LARGE = ResourceHelper.dip2px(20.0f);
    public Activity activity;
    public HotRecommendAdapter adapter;
    public RecyclerView recyclerView;
    public TunaCustomHorizontalScrollView tabScrollView;
    public LinearLayout tabContainer;
    /**
     * Created in doBindView; the same instance is removed and re-added whenever its isMore flag
     * changes.
     */
    public ScrollDecoration scrollDecoration;

    @Inject
    public TabModel tabModel;
    @Inject
    public User user;
    /**
     * Keys already logged as exposed, each a tab model id followed by a tab name; this code adds
     * to it but never clears it.
     */
    @Inject("BUSINESS_LOGGED_ITEM_LIST")
    public Set<String> loggedItems;
    /**
     * Its name, or an empty string when absent, is sent as the name param in both click and
     * exposure logs.
     */
    @Inject
    @Nullable
    public ProfileInfo filter;
    @Inject
    public EventDispatcher eventBus;

    public TabLogger tabLogger = new TabLogger();
    /**
     * Names in the order their views were added to tabContainer, so index i names child i in
     * logVisibleTabs.
     */
    public List<String> tabNames;

    public SkuTabPresenter() {
        // Registers the logger as a child presenter of this one.
        addPresenter(this.tabLogger);
    }

    @Override
    public void onBind() {
        // Rebuilt on each bind, and tabContainer is emptied below, so rebinding never duplicates
        // tab views or names.
        this.tabNames = new ArrayList();
        this.activity = getActivity();
        this.adapter = (HotRecommendAdapter) this.recyclerView.getAdapter();
        this.tabContainer.removeAllViews();
        TabModel tabModel = this.tabModel;
        // When tabs are off, the scroll view is hidden and no tab views or names are made; when
        // tabs are on but the list is null or empty, it stays visible and empty.
        if (tabModel.mIsShowTab) {
            this.tabScrollView.setVisibility(View.VISIBLE);

            List<SkuTab> tabList = tabModel.getTabList();
            if (tabList != null && tabList.size() > 0) {
                this.tabNames.clear();
                for (int position = 0; position < tabList.size(); position++) {
                    SkuTab tabModel2 = tabList.get(position);
                    LinearLayout.LayoutParams marginMlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    marginMlp.gravity = Gravity.CENTER_VERTICAL;

                    TabView tab = new TabView(getContext(), tabModel2.mId);
                    // For three tabs: index 0 gets left 20dp, index 1 left 8dp, and index 2 left
                    // 8dp and right 20dp. A single tab only takes the first branch, so it has no
                    // right margin.
                    if (position == 0) {
                        marginMlp.leftMargin = MARGIN_LARGE;
                    } else if (position == tabList.size() - 1) {
                        marginMlp.rightMargin = MARGIN_LARGE;
                        marginMlp.leftMargin = MARGIN_SMALL;
                    } else {
                        marginMlp.leftMargin = MARGIN_SMALL;
                    }
                    tab.titleView.setText(tabModel2.mName);
                    this.tabNames.add(tabModel2.mName);
                    // Each tab's click goes through a TabSelectAction that holds this presenter
                    // and that tab's index.
                    TabSelectAction selectAction = new TabSelectAction(this, position);
                    tab.titleView.setOnClickListener(new TabClickListener(tab, selectAction));
                    this.tabContainer.addView(tab.titleView, marginMlp);
                }

                // The origin tab starts highlighted and is reported to the logger, but no TabEvent
                // is posted for it here.
                SkuTab originTabModel = this.tabModel.getOriginTab();
                if (originTabModel != null) {
                    TabView.highlightTab(this.tabContainer, originTabModel.mName, this.activity);
                    this.tabLogger.onTabSelected(originTabModel);
                }
            }
        } else {
            this.tabScrollView.setVisibility(View.GONE);
        }
        TabModel tabModel2 = this.tabModel;
        if (tabModel2 != null && tabModel2.getOriginTab() != null) {
            boolean isMore = this.tabModel.getOriginTab().mIsMore;
            // Removing before adding keeps one copy of the decoration on the list while it picks
            // up the new isMore value.
            this.recyclerView.removeItemDecoration(this.scrollDecoration);
            ScrollDecoration scrollDecoration = this.scrollDecoration;
            scrollDecoration.isMore = isMore;
            this.recyclerView.addItemDecoration(scrollDecoration);
        }
        // Registered after the tabs are built, so a FeedItemEvent handled here finds tabNames
        // already filled.
        EventBusHelper.register(this);
    }


    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public void selectTab(int position, String name) {
        // The list scrolls to the top even when the name matches no tab; in that case nothing else
        // changes.
        this.recyclerView.scrollToPosition(0);
        SkuTab tabModel = this.tabModel.findTabModel(name);
        if (tabModel != null) {
            boolean isMore = tabModel.mIsMore;
            this.recyclerView.removeItemDecoration(this.scrollDecoration);
            ScrollDecoration scrollDecoration = this.scrollDecoration;
            scrollDecoration.isMore = isMore;
            this.recyclerView.addItemDecoration(scrollDecoration);
            // The adapter gets the chosen tab's items and redraws in full before the strip
            // highlight and the logs update.
            this.adapter.setList(tabModel.getHotRecommendItemList());
            this.adapter.notifyDataSetChanged();
            TabView.highlightTab(this.tabContainer, tabModel.mName, this.activity);
            this.tabLogger.onTabSelected(tabModel);
            ClientContent.CustomV2 customV2 = new ClientContent.CustomV2();
            customV2.btnName = tabModel.mName;
            Map<String, String> params = new HashMap<>();
            params.put("name", this.filter != null ? this.filter.mName : "");
            KtvMusicUtil.logClick("BUSINESS_PROFILE_BUSINESS_TAB_SKU_CATE", this.user.mId, params, customV2);
            // A user selection posts without priority; logVisibleTabs posts the same kind of event
            // with the extra argument 3.
            postTabEvent(tabModel, false, position);
        }
    }

    /**
     * Scroll offsets are ignored; any scroll of the tab strip re-checks which tabs are visible.
     */
    public void onTabScrolled(View view, int i, int i2, int i3, int i4) {
        logVisibleTabs();
    }

    public final void postTabEvent(SkuTab tab, boolean isPriority, int position) {
        TabEvent event = new TabEvent(tab, position, TabEventType.HOT_RECOMMEND_TAB);
        if (isPriority) {
            this.eventBus.post(event, 3);
        } else {
            this.eventBus.post(event);
        }
    }

    public final void logVisibleTabs() {
        TabModel tabModel = this.tabModel;
        // Nothing is logged or posted unless tabs are enabled and the container is visible.
        if (tabModel.mIsShowTab && this.tabContainer.getVisibility() == View.VISIBLE) {
            int childCount = this.tabContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The size check skips children with no recorded name, since tabContainer and
                // tabNames can differ in length.
                if (ViewVisibilityUtils.isVisible(this.tabContainer.getChildAt(i)) && i < this.tabNames.size()) {
                    // Example: tab model id "7" and tab name "Shoes" form the key "7Shoes"; once
                    // that key is in the set, later calls skip the exposure log for that tab.
                    if (!this.loggedItems.contains(tabModel.mId + this.tabNames.get(i))) {
                        this.loggedItems.add(tabModel.mId + this.tabNames.get(i));
                        ClientContent.CustomV2 customV2 = new ClientContent.CustomV2();
                        customV2.btnName = this.tabNames.get(i);
                        Map<String, String> params = new HashMap<>();
                        params.put("name", this.filter != null ? this.filter.mName : "");
                        KtvMusicUtil.logEvent("BUSINESS_PROFILE_BUSINESS_TAB_SKU_CATE", 3, this.user.mId, params, customV2);
                    }
                    // Unlike the exposure log, the event below is posted for every visible tab on
                    // every call. It uses the first tab in mTabList whose name matches; if none
                    // matches, the event carries null.
                    String sortTabName = this.tabNames.get(i);
                    Iterator<SkuTab> itemIterator = this.tabModel.mTabList.iterator();
                    SkuTab sortTabModel = null;
                    while (true) {
                        if (itemIterator.hasNext()) {
                            SkuTab sku = itemIterator.next();
                            if (StringUtils2.textEquals((CharSequence) sku.mName, (CharSequence) sortTabName)) {
                                sortTabModel = sku;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    postTabEvent(sortTabModel, true, i);
                }
            }
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.tabContainer = view.findViewById(R.id.business_profile_sku_tab_container);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_id);
        this.tabScrollView = view.findViewById(R.id.business_profile_sku_tab_container_scroll_view);
        // Gives the tab strip an over-scroll bounce effect.
        new HorizontalOverScrollBounceEffectDecorator(new HorizontalScrollViewOverScrollDecorAdapter(this.tabScrollView));
        this.scrollDecoration = new ScrollDecoration();
        this.tabScrollView.setScrollChangeListener(new ScrollChangeListener(this));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, a new SkuInjector on each call; any other tag
        // gives null.
        if (tag.equals("injector")) {
            return new SkuInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objMap = new HashMap<>();
        // Any other tag still returns a map, with this class mapped to null.
        if (tag.equals("injector")) {
            objMap.put(SkuTabPresenter.class, new SkuInjector());
        } else {
            objMap.put(SkuTabPresenter.class, null);
        }
        return objMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedItemEvent event) {
        // Only feed events carrying a TabModel re-run exposure logging, on the main thread because
        // it reads view visibility.
        if (event.model instanceof TabModel) {
            logVisibleTabs();
        }
    }
}

/*
 * Drives the header bar of a search result page. It binds the header views, styles them and shows
 * the current keyword. It then routes taps on the keyword, search, back and clear controls to the
 * shared search controller, the activity or the event bus. State is shared through the
 * SearchContext: its searchParams supply the keyword text and its controller switches modes and
 * runs searches. The shouldRefresh flag links these paths: deselecting the page clears it, search
 * and clear taps set it, and a KeywordUpdateEvent refreshes the clear button only while it is
 * false and the page fragment is resumed. onDestroy undoes the event-bus registration made in
 * onCreate and detaches the data-set observer that onBind attached to the page's tab adapter.
 */
package app.search.ui;

import android.annotation.SuppressLint;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.widget.KwaiActionBar;

import framework.ui.DpUtils;
import app.library.design.theme.util.DrawableUtils;
import app.page.tab.BaseFragment;
import app.page.tab.TabPagerFragment;
import app.post.EventBusHelper;
import j.a.b.m.LogHelper;
import app.search.SearchContext;
import app.search.SearchMode;
import app.search.SearchSource;
import app.platform.plugin.search.event.KeywordUpdateEvent;
import app.platform.plugin.search.event.SearchClearEvent;
import j.a.b.a.v0.SearchContextType;
import j.a.b.a.search.SearchClickHelper;
import j.a.b.a.l1.LinkHelper;
import app.search.SearchPage;
import j.a.b.a.p1.SearchController;
import app.platform.plugin.search.util.TextViewUtils;
import app.view.util.AppUtils;
import app.utility.ScreenUtils;
import app.core.utility.StringUtils;
import mvps.Injector;
import com.google.gson.JsonObject;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import androidx.viewpager.widget.PagerAdapter;
import org.greenrobot.eventbus.EventBus;

/**
 * The page host passed in must be a BaseFragment, a TabPagerFragment and a Fragment, because
 * onBind and the keyword-update handler cast it to each of these.
 */
public class SearchHeaderPresenter extends SearchClickHelper implements Injector {
    public KwaiActionBar actionBar;
    public ImageView backIcon;
    /**
     * Created once per presenter, so the same instance can later be unregistered from whichever
     * adapter it was registered on.
     */
    public DataSetObserver dataObserver = new SearchDataObserver(this);
    public View dividerView;
    public View clearButton;
    public boolean enabled = true;
    public View followBar;
    public SearchPage pageHost;
    public SearchContext searchContext;
    public View searchEntry;
    public TextView keywordText;
    public ImageView searchIcon;
    /**
     * Starts true, so keyword updates leave the clear button alone until the page has been
     * deselected at least once.
     */
    public boolean shouldRefresh = true;
    /**
     * Remembers the adapter the observer is attached to, so a repeated onBind or onDestroy
     * detaches it from that adapter rather than from a newer one.
     */
    private PagerAdapter observedAdapter;
    public View statusBarBottom;
    public View statusBarTop;

    public SearchHeaderPresenter(SearchContext searchContext, SearchPage pageHost) {
        this.searchContext = searchContext;
        this.pageHost = pageHost;
    }

    /**
     * Expects doBindView to have filled the view fields first, since every field used here is
     * dereferenced without a null check.
     */
    @Override
    @SuppressLint({"RxJavaEmptyErrorConsumer"})
    public void onBind() {
        Drawable backDrawable = DrawableUtils.getTinted(getContext(), 2131236623, 2131099919);
        this.backIcon.setImageDrawable(backDrawable);
        this.actionBar.setStyle(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((RelativeLayout) this.actionBar).setDefaultFocusHighlightEnabled(false);
            this.backIcon.setDefaultFocusHighlightEnabled(false);
        }
        ((RelativeLayout) this.actionBar).setBackground(null);
        ((RelativeLayout) this.actionBar).requestFocus();
        // The status bar spacers are sized to the real status bar height and made visible only on
        // Marshmallow or later; on older versions they keep their layout size and visibility.
        if (AppUtils.isMarshmallowOrLater()) {
            AppUtils.applyStatusBarStyle(getActivity(), 0, DpUtils.getDefault());
            int i = ScreenUtils.getStatusBarHeight(getContext());
            this.statusBarTop.getLayoutParams().height = i;
            this.statusBarTop.setVisibility(View.VISIBLE);
            this.statusBarBottom.getLayoutParams().height = i;
            this.statusBarBottom.setVisibility(View.VISIBLE);
        }
        this.followBar.setVisibility(View.VISIBLE);
        Drawable searchDrawable = DrawableUtils.getTinted(getContext(), 2131237087, 2131102314);
        this.searchIcon.setImageDrawable(searchDrawable);
        this.searchEntry.setBackground(ContextCompat.getDrawable(getContext(), 2131237033));
        this.searchEntry.setSelected(true);
        int color = ContextCompat.getColor(getContext(), 2131099755);
        this.statusBarBottom.setBackgroundColor(color);
        this.statusBarTop.setBackgroundColor(color);
        // A non-empty display keyword wins; otherwise the major keyword is shown.
        if (StringUtils.isEmpty((CharSequence) this.searchContext.searchParams.mDisplayKeyword)) {
            this.keywordText.setText(this.searchContext.searchParams.mMajorKeyword);
        } else {
            this.keywordText.setText(this.searchContext.searchParams.mDisplayKeyword);
        }
        this.dividerView.setBackgroundColor(color);
        // Page selection changes feed onPageSelectChanged, and errors go to the empty consumer.
        // The subscription is kept in the presenter's disposables.
        Disposable subscribe = ((BaseFragment) this.pageHost).observePageSelectChanged().subscribe(this::onPageSelectChanged, Functions.emptyConsumer());
        this.disposables.add(subscribe);
        PagerAdapter adapter = ((TabPagerFragment) this.pageHost).tabAdapter;
        // Detaching any earlier registration first matters because registering the same observer
        // twice on one adapter's observable throws, and skipping it would leave the observer on
        // two adapters.
        if (this.observedAdapter != null) {
            this.observedAdapter.unregisterDataSetObserver(this.dataObserver);
            this.observedAdapter = null;
        }
        // A null tab adapter leaves observedAdapter null, so onDestroy has nothing to detach.
        if (adapter != null) {
            adapter.registerDataSetObserver(this.dataObserver);
            this.observedAdapter = adapter;
        }
    }

    /**
     * Pairs with the unregister in onDestroy; without it onEventMainThread never receives
     * KeywordUpdateEvent.
     */
    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    /**
     * Only a deselection changes the flag; selecting the page again leaves shouldRefresh as it
     * was.
     */
    public void onPageSelectChanged(Boolean selected) throws Exception {
        if (!selected) {
            this.shouldRefresh = false;
        }
    }

    /**
     * Each time the button is shown, a show log is written with a fresh random UUID string.
     */
    public void updateClearButton() {
        if (LinkHelper.shouldShowClear()) {
            this.clearButton.setVisibility(View.VISIBLE);
            LogHelper.logClearShown(this.pageHost, UUID.randomUUID().toString());
            return;
        }
        this.clearButton.setVisibility(View.GONE);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.followBar = view.findViewById(2131307490);
        this.backIcon = (ImageView) view.findViewById(2131301241);
        this.searchEntry = view.findViewById(2131307744);
        this.keywordText = (TextView) view.findViewById(2131307767);
        this.searchIcon = (ImageView) view.findViewById(2131307738);
        this.statusBarTop = view.findViewById(2131308458);
        this.statusBarBottom = view.findViewById(2131308459);
        this.clearButton = view.findViewById(2131304991);
        this.actionBar = (KwaiActionBar) view.findViewById(2131309341);
        this.dividerView = view.findViewById(2131308679);
        // Only these four views get click handlers; the keyword view opens suggestions, while the
        // view at the follow-bar id runs the search.
        setClickById(view, this::onKeywordClick, 2131307767);
        setClickById(view, this::onSearchClick, 2131307490);
        setClickById(view, this::onBackClick, 2131301241);
        setClickById(view, this::onClearClick, 2131304991);
    }

    /**
     * Switches the controller to suggestion mode, and does nothing when the context has no
     * controller.
     */
    public void onKeywordClick(View view) {
        SearchController controller = this.searchContext.controller;
        if (controller != null) {
            controller.switchMode(SearchMode.SUGGEST, true);
        }
    }

    /**
     * Setting shouldRefresh before searching means later keyword updates leave the clear button
     * alone until the page is deselected again.
     */
    public void onSearchClick(View view) {
        this.shouldRefresh = true;
        // The trimmed label text becomes the query, so the search repeats whatever keyword the
        // header currently shows.
        String keyword = this.keywordText.getText().toString().trim();
        SearchContextType simpleContext = SearchContextType.simpleContext(keyword);
        simpleContext.mDisableCorrection = this.searchContext.searchParams.mDisableCorrection;
        String queryId = simpleContext.mQueryId;
        // A click log is written only when the new context carries a non-empty query id. Each
        // sub-object joins the params only if it has at least one key; for example, with empty
        // keyword params the JSON holds just a query entry.
        if (!StringUtils.isEmpty((CharSequence) queryId)) {
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "KEYWORD";
            JsonObject queryParams = LogHelper.buildQueryParams(queryId);
            JsonObject keywordParams = LogHelper.buildKeywordParams(keyword);
            JsonObject params = new JsonObject();
            if (queryParams.keySet().size() > 0) {
                params.add("query", queryParams);
            }
            if (keywordParams.keySet().size() > 0) {
                params.add("keyword", keywordParams);
            }
            elementPackage.params = params.toString();
            LogHelper.logClick("2330822", this.pageHost, elementPackage, LogHelper.buildPackage("SEARCH_BAR"));
        }
        // Without a controller the click still sets shouldRefresh and may log, but no search runs.
        SearchController controller = this.searchContext.controller;
        if (controller != null) {
            controller.search(simpleContext, SearchSource.SEARCH, "");
        }
    }

    /**
     * Does nothing once the presenter has no activity.
     */
    public void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Broadcasts a clear request tagged with the page host; the presenter does not change the
     * clear button itself here.
     */
    public void onClearClick(View view) {
        this.shouldRefresh = true;
        EventBus.getDefault().post(new SearchClearEvent(this.pageHost));
    }

    /**
     * After this the event bus no longer delivers to this presenter, and the tab adapter no longer
     * notifies its observer.
     */
    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        if (this.observedAdapter != null) {
            this.observedAdapter.unregisterDataSetObserver(this.dataObserver);
            this.observedAdapter = null;
        }
    }

    /**
     * Runs on the main thread because it writes to views. The keyword is chosen as in onBind,
     * except that the major keyword is set through TextViewUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeywordUpdateEvent event) {
        if (StringUtils.isEmpty((CharSequence) this.searchContext.searchParams.mDisplayKeyword)) {
            TextViewUtils.setText(this.keywordText, this.searchContext.searchParams.mMajorKeyword);
        } else {
            this.keywordText.setText(this.searchContext.searchParams.mDisplayKeyword);
        }
        // The clear button is refreshed only on a resumed page, after a deselection and before the
        // next search or clear tap.
        if (((Fragment) this.pageHost).isResumed() && !this.shouldRefresh) {
            updateClearButton();
        }
    }
}

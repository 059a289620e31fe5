/*
 * Drives the "All" tab of the search results: it lays results out in a two-column staggered grid,
 * turns taps on a section's "more" entry into a tab switch on the parent container plus click
 * logs, and inspects each newly loaded page. After a page loads it stores the response, may show a
 * promotional dialog or a full-width animation, and may append recommended-user items. Those items
 * follow search() → onDataLoaded() → loadPymk() → onPymkLoaded(), sharing pymkItems, pymkItemMap
 * and prsid. onViewCreated() must run first so animationView exists, and onCreateTipsHelper() must
 * run first so hotQueryPresenter exists before onDataLoaded() and the pymk callbacks touch it.
 */
package app.search.result;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.util.DateUtils;
import com.yxcorp.plugin.search.entity.SearchItem;
import com.yxcorp.plugin.search.response.BaseSearchResultResponse;
import com.yxcorp.plugin.search.response.PymkResponse;
import com.yxcorp.plugin.search.response.SearchResultResponse;
import com.yxcorp.plugin.search.result.activity.SearchMagicFaceResultActivity;
import com.yxcorp.plugin.search.result.widget.SearchAllLayoutManager;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.reco.tag.SearchTypeData;
import j.a.a.paging.PagedList;
import j.a.a.paging.NetworkPagedList;
import app.recycler.RecyclerAdapter;
import app.page.TipsHelper;
import app.page.RecyclerPageAdapter;
import app.search.SearchSource;
import app.search.SearchFilterData;
import app.search.SearchPreferences;
import params.SearchStatHelper;
import logging.ElementPackageBuilder;
import app.search.event.SearchResultEvent;
import com.yxcorp.plugin.search.http.SearchResultPageList;
import app.search.list.music.SearchMusicAdapter;
import app.search.list.presenter.SearchScrollPresenter;
import app.search.list.presenter.SearchLogPresenter;
import app.search.list.presenter.SearchShowLogPresenter;
import app.search.module.presenter.SearchModulePresenter;
import app.search.widget.HotQueryPresenter;
import search.util.SearchTypoLogger;
import app.search.keyword.KeywordInfo;
import j.a.b.a.v0.SearchContextType;
import app.search.model.SearchExtParams;
import j.a.b.m.LogHelper;
import app.log.search.nano.SearchLogRequest;
import app.log.search.nano.SearchLogItem;
import app.log.search.nano.SearchLogEvent;
import app.log.search.nano.SearchLogParam;
import base.utility.StringUtil;
import app.utility.ScreenUtils;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.TaggedObject;
import app.prefs.PrefsUtils;
import app.util.CommonUtils;
import app.network.response.ApiResult;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果页的All子页面
 * @see SearchResultFragment
 */
public class SearchResultFragment2 extends SearchResultFragment implements InjectorProvider {

  /**
   * Created in onCreateTipsHelper() and null until then; onDataLoaded() and the pymk callbacks
   * flip its noMore flag to open or close the list footer.
   */
  public HotQueryPresenter hotQueryPresenter;

  /**
   * 搜索类型
   */
  public SearchSource searchSource;

  /**
   * Copied from the mUssid of each loaded SearchResultResponse and passed to the block logs and to
   * showInterestTags().
   */
  public String ussid2;

  /**
   * 关键词切换标志
   */
  public boolean keywordChanged;

  /**
   * 大搜索关键词
   */
  public String majorKeyword = "";

  /**
   * pymk用户去重, key为用户id
   */
  public HashMap<String, SearchItem> pymkItemMap;

  /**
   * 已添加的pymk条目
   */
  public List<SearchItem> pymkItems;

  /**
   * pymk loading状态
   */
  public boolean pymkLoading;

  /**
   * pymk请求的prsid
   * 后续的请求需要用到
   */
  public String prsid;

  /**
   * A PymkRefreshRunnable, created lazily and posted when a search returns while recommended users
   * are already held; onDestroyView() removes it from the handler.
   */
  public Runnable pymkRunnable;

  /**
   * Created once; onDataLoaded() removes it before adding it again, so it is registered at most
   * once however many pages load.
   */
  private RecyclerView.OnScrollListener pymkScrollListener;

  /**
   * Bound to the main looper and created lazily, the first time pymkRunnable has to be posted.
   */
  public Handler handler;

  /**
   * Looked up in onViewCreated(); it is hidden when a new search starts and shown for a type-1
   * resource.
   */
  public LottieAnimationView animationView;
  /**
   * Set by search() for every source except SEARCH_RELATED_TAB and cleared at the end of each
   * onDataLoaded() with data, so only the first page after such a search can show a popup.
   */
  public boolean pendingPopup;
  /**
   * The latest loaded page; lastResponse holds the same object for reportAction() and searchUssid
   * the same ussid.
   */
  public SearchResultResponse response;
  public SearchResultResponse lastResponse;
  public String searchUssid;
  /**
   * Its pageLog.pageInfo is refreshed from the page list on every successful load.
   */
  public final ResultLogParams logParams = new ResultLogParams();

  @Override
  public PresenterManager createPresenters() {
    // The base presenters come first and these four are added after them, in this order.
    PresenterManager pm = super.createPresenters();
    pm.add(new SearchScrollPresenter());
    pm.add(new SearchLogPresenter());
    pm.add(new SearchModulePresenter());
    pm.add(new SearchShowLogPresenter());
    return pm;
  }

  /**
   * Every tap first reports a "MORE" click through reportAction(). Then it branches on the section
   * type: most types switch the parent container to the matching tab and log a block statistic,
   * while MAGICFACE opens a separate activity instead. A section type not listed here gets only
   * the "MORE" report.
   */
  @Override
  public void onSearchItemSelect(SearchItem.SectionItem group) {
    reportAction("MORE");
    if (group.mSection == SearchItem.ItemType.ATLAS) {
      if (getParentFragment() instanceof SearchResultContainerFragment) {
        ((SearchResultContainerFragment) getParentFragment()).selectTab(SearchFilterData.ATLAS);

      }
      // result_type becomes "image" when the section's first item is an ATLAS item and "normal"
      // otherwise.
      log2(
          "MORE",
          "ALADDIN",
          group.mSectionFirstItem.mSessionId,
          group.mSectionFirstItem.mKeywordContext.getMinorKeywordWithPosString(),
          group.mSectionFirstItem.mItemType == SearchItem.ItemType.ATLAS ? "image" : "normal");
      LogHelper.logSearchBlock(
          23, this.ussid2, this.searchDelegate.keywordContext.getMinorKeywordString());
    } else if (group.mSection == SearchItem.ItemType.LIVE_STREAM) {
      if (getParentFragment() instanceof SearchResultContainerFragment) {
        ((SearchResultContainerFragment) getParentFragment()).selectTab(SearchFilterData.LIVE);
      }
      SearchItem firstItem = group.mSectionFirstItem;
      // The four-argument overload sets the area name directly and sends no result_type.
      log2(
          "MORE",
          "ALADIN",
          firstItem.mSessionId,
          firstItem.mKeywordContext.getMinorKeywordWithPosString());

      // A separate stat request that carries the first item's session id and minor keyword.
      SearchLogRequest searchLogRequest = new SearchLogRequest();
      searchLogRequest.sessionId = group.mSectionFirstItem.mSessionId;
      searchLogRequest.actionType = 21;
      SearchLogItem logItem = new SearchLogItem();
      logItem.keyword = group.mSectionFirstItem.mKeywordContext.getMinorKeywordString();
      searchLogRequest.item = logItem;

      SearchStatHelper.reportRequest(searchLogRequest);
    } else if (group.mSection == SearchItem.ItemType.MUSIC_TAG) {
      //统计
      if (getParentFragment() instanceof SearchResultContainerFragment) {
        ((SearchResultContainerFragment) getParentFragment()).selectTab(SearchFilterData.MUSIC);
      }
      LogHelper.logSearchBlock(
          18, this.ussid2, this.searchDelegate.keywordContext.getMinorKeywordString());

    } else if (group.mSection == SearchItem.ItemType.MAGICFACE) {
      // Opens the magic-face result screen for the current major keyword, without a tab switch.
      SearchMagicFaceResultActivity.start(getActivity(), this.searchDelegate.keywordContext.mMajorKeyword);
      //统计
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("feed_type", "top_magic");
      LogHelper.logAction("SEARCH_TOP_MAGIC_MORE", jsonObject.toString(), "");
      LogHelper.logSearchBlock(
          19, this.ussid2, "");
    } else if (group.mSection == SearchItem.ItemType.GROUP) {
      if (getParentFragment() instanceof SearchResultContainerFragment) {
        ((SearchResultContainerFragment) getParentFragment()).selectTab(SearchFilterData.GROUP);
      }
      //统计
      SearchItem item = group.mSectionFirstItem;
      // The stat request is sent only when the first item and its group exist; a null session id
      // or keyword becomes "".
      if (item != null && item.mGroup != null) {
        SearchLogRequest request = new SearchLogRequest();
        request.actionType = 17;
        request.sessionId = StringUtil.emptyIfNull(item.mSessionId);
        SearchLogItem logItem = new SearchLogItem();
        request.item = logItem;
        String s = item.mKeywordContext.getMinorKeywordString();
        if (s == null) {
          s = "";
        }
        logItem.keyword = s;
        // request.item is the same logItem object, so this sets the type on the item just
        // attached.
        request.item.itemType = 16;
        SearchStatHelper.reportRequest(request);
      }
      // The element click is logged even when the stat request above was skipped.
      LogHelper.logElementClick(null,
          1,
          LogHelper.buildElementPackage(
              "MORE_PUBLIC_GROUP",
              null,
              this.searchDelegate.keywordContext.getLoggerKeyWord(),
              -1,
              true), null, null);

    } else if (group.mSection == SearchItem.ItemType.USER) {
      //统计
      if (getParentFragment() instanceof SearchResultContainerFragment) {
        ((SearchResultContainerFragment) getParentFragment()).selectTab(SearchFilterData.USER);
      }
      LogHelper.logSearchBlock(4, this.ussid2, "");


    } else if (group.mSection == SearchItem.ItemType.TEXT_TAG) {
      //统计
      if (getParentFragment() instanceof SearchResultContainerFragment) {
        ((SearchResultContainerFragment) getParentFragment()).selectTab(SearchFilterData.TAG);
      }
      LogHelper.logSearchBlock(6, this.ussid2, "");
    } else if (group.mSection == SearchItem.ItemType.COMMODITY) {
      if (getParentFragment() instanceof SearchResultContainerFragment) {
        ((SearchResultContainerFragment) getParentFragment()).selectTab(SearchFilterData.COMMODITY);
      }
      // Commodity taps log both a section-more record and an element event that carries the first
      // item as content.
      LogHelper.logSectionMore(10, this.ussid2,
          this.searchDelegate.keywordContext.getMinorKeywordString());
      ElementPackageBuilder packageBuilder = new ElementPackageBuilder();
      packageBuilder.action = "ALADDINSP_MORE_BUTTON";
      LogHelper.logElementEvent(false,
          this,
          packageBuilder.toElementPackage(),
          LogHelper.buildContentPackage(this, "ALADDIN", group.mSectionFirstItem));
    }
  }

  @Override
  public void onSearchTypeSelect(SearchTypeData searchTypeData) {
    // Only the first query of the list is used; a null or empty list does nothing.
    if (searchTypeData != null && !CommonUtils.isEmptyCollection(searchTypeData.mQueryList)) {
      // searchTypeData.mQueryList一定不为空
      SearchContextType searchContextType = SearchContextType.simpleContext(searchTypeData.mQueryList.get(0));
      SearchTypoLogger.search(this.searchDelegate.host, searchContextType, SearchSource.TYPO, searchTypeData.mUssid);
    }
  }

  @Override
  public void onSearchFilter(SearchFilterData f) {
    // A null filter, or a parent that is not the container, is ignored.
    if (getParentFragment() instanceof SearchResultContainerFragment && f != null) {
      ((SearchResultContainerFragment) getParentFragment()).switchToTab(f, true);
    }
  }

  @Override
  public void search(SearchContextType context, SearchSource s, String n) {
    // A new search cancels and hides any running popup animation and arms the popup check for the
    // next loaded page.
    if (s != SearchSource.SEARCH_RELATED_TAB) {
      pendingPopup = true;
      if (animationView != null) {
        animationView.cancelAnimation();
        animationView.setVisibility(View.GONE);
      }
    }
    //关键词变化时清空pymk数据
    if (!majorKeyword.equals(context.mMajorKeyword)) {
      if (this.pymkItemMap != null) {
        this.pymkItemMap.clear();
      }

      if (this.pymkItems != null) {
        this.pymkItems.clear();
      }
      majorKeyword = context.mMajorKeyword;

      this.keywordChanged = true;
    } else {
      this.keywordChanged = false;
    }
    // searchSource is stored only after the base search returns; onDataLoaded() reads it once and
    // then resets it to SEARCH.
    super.search(context, s, n);
    this.searchSource = s;
  }

  /**
   * Success callback of the animation load: it attaches the downloaded composition and starts
   * playback.
   */
  public void playAnimation(LottieComposition composition) {
    this.animationView.setComposition(composition);
    this.animationView.playAnimation();
  }

  /**
   * 使用瀑布流布局
   */
  @Override
  public RecyclerView.LayoutManager createLayoutManager() {
    // Two vertical spans; the gap strategy lets the manager move items between spans to close gaps
    // left by items of different heights.
    StaggeredGridLayoutManager layoutManager = new SearchAllLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
    return layoutManager;
  }

  /**
   * 1.上传直播统计日志
   * 2.上传图集统计日志
   */
  @Override
  public void onSearchItemRemove(SearchItem.SectionItem group) {

    // Logs a show event with "MORE" for LIVE_STREAM and ATLAS sections and does nothing for any
    // other type.
    if (group.mSection == SearchItem.ItemType.LIVE_STREAM) {
      SearchItem firstItem = group.mSectionFirstItem;
      ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
      elementPackage.action2 = "MORE";
      JsonObject jsonObject = new JsonObject();
      String sessionId = firstItem.mSessionId;
      // Keys are added only for non-empty values, so params can be just "{}".
      if (!StringUtil.isEmpty((CharSequence) sessionId)) {
        jsonObject.addProperty("session_id", sessionId);
      }
      String minorKeywordWithPos = firstItem.mKeywordContext.getMinorKeywordWithPosString();
      if (!StringUtil.isEmpty((CharSequence) minorKeywordWithPos)) {
        jsonObject.addProperty("tab_lv2", minorKeywordWithPos);
      }

      elementPackage.params = jsonObject.toString();

      ClientEvent.AreaPackage areaPackage = new ClientEvent.AreaPackage();
      areaPackage.name = "ALADIN";

      LogHelper.logShowEvent(elementPackage, areaPackage);
    } else if (group.mSection == SearchItem.ItemType.ATLAS) {
      ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
      elementPackage.action2 = "MORE";
      // Same image/normal rule as the click log in onSearchItemSelect().
      String resultType = group.mSectionFirstItem.mItemType == SearchItem.ItemType.ATLAS ? "image" : "normal";
      JsonObject jsonObject = new JsonObject();
      String sessionId = group.mSectionFirstItem.mSessionId;
      if (!StringUtil.isEmpty((CharSequence) sessionId)) {
        jsonObject.addProperty("session_id", sessionId);
      }
      String minorKeywordWithPos = group.mSectionFirstItem.mKeywordContext.getMinorKeywordWithPosString();
      if (!StringUtil.isEmpty((CharSequence) minorKeywordWithPos)) {
        jsonObject.addProperty("tab_lv2", minorKeywordWithPos);
      }
      if (!StringUtil.isEmpty((CharSequence) resultType)) {
        jsonObject.addProperty("result_type", resultType);
      }
      elementPackage.params = jsonObject.toString();

      LogHelper.logShowEvent(elementPackage, LogHelper.buildAreaPackage("ALADDIN"));
    }
  }

  @Override
  public void onDataLoaded(boolean dataLoaded, boolean loadInitial) {
    super.onDataLoaded(dataLoaded, loadInitial);
    // Runs only for a successful load whose latest page is a SearchResultResponse; the page list
    // is then cast to SearchResultPageList to read its pageInfo.
    if (dataLoaded && this.pageList.getLatestPage() instanceof SearchResultResponse) {

      this.response = (SearchResultResponse) this.pageList.getLatestPage();
      this.ussid2 = ((BaseSearchResultResponse) this.response).mUssid;
      this.lastResponse = this.response;
      this.searchUssid = this.ussid2;
      this.logParams.pageLog.pageInfo = ((SearchResultPageList) this.pageList).pageInfo;
      // The popup is taken only from the first entry of mResourceList and only when that entry has
      // a non-empty mResource.
      if (pendingPopup && response.mExtParams != null) {
        SearchExtParams.SearchExtResource resource = null;
        if (!CommonUtils.isEmptyCollection(response.mExtParams.mResourceList)) {
          resource = response.mExtParams.mResourceList.get(0);
        }
        if (resource != null && !StringUtil.isEmpty((CharSequence) resource.mResource)) {
          // Type 2 shows a dialog to logged-in users. A negative mMaxShowCount means no limit and
          // zero means never; a positive value is a daily budget under one shared counter. With
          // mMaxShowCount 3, the first load of a day stores the day key, shows the dialog and
          // stores 2. The next two loads that day show it and store 1, then 0. A fourth load sees
          // 0 and shows nothing, until the day key changes.
          if (resource.mType == 2) {
            if (QCurrentUser.ME.isLogined()) {
              if (resource.mMaxShowCount < 0) {
                new SearchEffectDialog(getActivity(), resource, this).show();
              } else if (resource.mMaxShowCount != 0) {
                // The string from DateUtils.getSatDate for the current time is the day key,
                // compared with the stored "searchToday".
                String today = DateUtils.getSatDate(System.currentTimeMillis());
                if (today.equals(SearchPreferences.sharedPreferences.getString("searchToday",
                    ""))) {
                  int count = SearchPreferences.sharedPreferences.getInt("effectDialogShowCount",
                      0);
                  if (count > 0) {
                    new SearchEffectDialog(getActivity(), resource, this).show();
                    PrefsUtils.applyInt(SearchPreferences.sharedPreferences, "effectDialogShowCount", count - 1);
                  }
                } else {
                  SharedPreferences.Editor editor = SearchPreferences.sharedPreferences.edit();
                  editor.putString("searchToday", today);
                  editor.apply();
                  new SearchEffectDialog(getActivity(), resource, this).show();
                  PrefsUtils
                      .applyInt(SearchPreferences.sharedPreferences, "effectDialogShowCount", resource.mMaxShowCount - 1);
                }
              }
            }
          } else if (resource.mType == 1 &&
              !StringUtil.isEmpty((CharSequence) resource.mResource)) {


            // The view is made visible before the download; playAnimation() plays it on success
            // and hideAnimationView() hides it on failure.
            animationView.setVisibility(View.VISIBLE);
            LottieCompositionFactory.fromUrl(getContext(), resource.mResource)
                .addListener(this::playAnimation)
                .addFailureListener(this::hideAnimationView);

            ElementPackageBuilder packageBuilder = new ElementPackageBuilder();
            packageBuilder.action = "ATMOSPHERE_POPUP";
            ClientEvent.ElementPackage elementPackage = packageBuilder.toElementPackage();
            LogHelper.logElementEvent(true, LogHelper.getLogPage(this), elementPackage,
                LogHelper.buildContentPackage(this, "SEARCH_RESULT", null));
            ViewGroup.LayoutParams animationViewLayoutParams = this.animationView.getLayoutParams();

            // Full screen width with height scaled by 1440/750; a 1080 px wide screen gives 1080 ×
            // 1440 / 750 = 2073.6, truncated to 2073.
            int screenWidth = ScreenUtils.getScreenWidth(this.getContext());
            animationViewLayoutParams.width = screenWidth;
            animationViewLayoutParams.height = (int) (screenWidth * 1.0 * 1440 / 750);
            this.animationView.setLayoutParams(animationViewLayoutParams);
            this.animationView.setVisibility(View.VISIBLE);
            this.animationView.addAnimatorListener(new PopupAnimatorListener(this));
          }
        }
      }
      // This local shadows the field and refers to the same response object.
      BaseSearchResultResponse response = (BaseSearchResultResponse) this.response;
      // A voice search reports one event of type 17, carrying the ussid and the value
      // SearchContextType.getEncryptedMobile() derives from the major keyword.
      if (this.searchSource == SearchSource.SEARCH_VOICE) {
        String ussid = response.mUssid;
        String keyword = this.searchDelegate.keywordContext.mMajorKeyword;
        SearchLogEvent logEvent = new SearchLogEvent();
        logEvent.eventType = 17;
        logEvent.params = new SearchLogParam[1];
        SearchLogParam param = new SearchLogParam();
        param.value = SearchContextType.getEncryptedMobile(keyword);
        logEvent.params[0] = param;
        logEvent.ussid = ussid;
        logEvent.count = 1;
        SearchStatHelper.reportEvent(logEvent);
      }
      // Resetting to SEARCH means later pages of the same voice search do not send the voice event
      // again.
      this.searchSource = SearchSource.SEARCH;
      //pymk
      if (this.response != null && this.response.mRecoPymkFlag) {

        //init
        if (this.pymkItems == null) this.pymkItems = new ArrayList<>();
        if (this.pymkItemMap == null) this.pymkItemMap = new HashMap<>();

        // The recommended-user path runs only when the response sets mRecoPymkFlag.
        if (this.pymkScrollListener == null) {
          this.pymkScrollListener = new PymkScrollListener(this);
        }
        // Removing before adding keeps the listener registered at most once across repeated loads.
        this.getRecyclerView().removeOnScrollListener(this.pymkScrollListener);
        this.getRecyclerView().addOnScrollListener(this.pymkScrollListener);

        // With nothing collected yet, the first recommendation page is requested. Otherwise the
        // existing items are kept, and the refresh runnable is posted on the main thread.
        if (this.pymkItems.isEmpty()) {
          this.loadPymk(true);
        } else {
          if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
          }
          if (this.pymkRunnable == null) {
            this.pymkRunnable = new PymkRefreshRunnable(this);
          }
          this.handler.post(this.pymkRunnable);
        }

        if (this.getParentFragment() instanceof SearchResultContainerFragment) {
          ((SearchResultContainerFragment) this.getParentFragment()).showingPymk = true;
        }
        // The footer stays open for more recommendations, and pull-to-refresh is hidden while they
        // are shown.
        hotQueryPresenter.noMore = false;


        this.refreshLayout.setShowRefreshView(false);
      } else {
        // Without recommendations, pull-to-refresh is shown again and the footer reports no more
        // items.
        this.refreshLayout.setShowRefreshView(true);
        hotQueryPresenter.noMore = true;
        if (this.getParentFragment() instanceof SearchResultContainerFragment) {
          ((SearchResultContainerFragment) this.getParentFragment()).showingPymk = false;
        }
      }
      //推荐兴趣标签&能否滑动策略
      hotQueryPresenter.showInterestTags(this.response != null && this.response.mRecoInterestFlag, this.keywordChanged, this.ussid2, 3);
      // Both flags have now been consumed by this load. After these lines, pull-to-refresh is
      // disabled whenever the response sets mRecoInterestFlag.
      this.keywordChanged = false;
      this.pendingPopup = false;
      ((ViewGroup) this.refreshLayout).setEnabled(!this.response.mRecoInterestFlag);
    }

  }

  /**
   * Nothing is logged unless the parent is the results container and a response has loaded. ssmc
   * is "less" when there are both normal and recommended items and "zero" when there are
   * recommended items only. In every other case it stays "normal", including when both lists are
   * empty. Only the "MORE" action is logged; any other action is dropped.
   */
  public final void reportAction(String action) {
    if (getParentFragment() instanceof SearchResultContainerFragment) {
      List modules = ((SearchResultContainerFragment) getParentFragment()).moduleInfo.modules;
      String searchWord = this.searchDelegate.keywordContext.mMajorKeyword;
      if (lastResponse == null) {
        return;
      }
      String ssmc = "normal";
      if (!CommonUtils.isEmptyCollection(lastResponse.mNormalItems)
          && !CommonUtils.isEmptyCollection(lastResponse.mRecoItems)) {
        ssmc = "less";
      } else if (CommonUtils.isEmptyCollection(lastResponse.mNormalItems)
          && !CommonUtils.isEmptyCollection(lastResponse.mRecoItems)) {
        ssmc = "zero";
      }

      KeywordInfo keywordInfo = this.searchDelegate.keywordContext.getMinorKeyword();
      // log() drops the event when this query id is empty.
      String rn = this.searchDelegate.queryId;
      String ussid = this.searchUssid;
      SearchFilterData filterData = SearchFilterData.AGGREGATE;
      switch (action) {
        //搜索结果页点击聚合按钮
        case "MORE": {
          log(action, keywordInfo, rn, searchWord, ussid, ssmc, modules, filterData);
          break;
        }
      }
    }
  }

  @Override
  public TipsHelper onCreateTipsHelper() {
    // The presenter gets the major keyword held at the moment the tips helper is created.
    hotQueryPresenter = new HotQueryPresenter(this, SearchSource.SEARCH_BANNED_HOT_QUERY, this.majorKeyword);
    return hotQueryPresenter;
  }

  @Override
  public RecyclerAdapter<SearchItem> createLoadListener() {
    // The recommended-user adapter is cast raw to RecyclerAdapter<SearchItem>.
    return (RecyclerAdapter) new PymkAdapter(this);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the registration in onViewCreated(); removing the runnable stops a queued refresh
    // from running after the view is gone.
    EventBusHelper.unregister(this);
    if (handler != null)
      handler.removeCallbacks(pymkRunnable);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SearchResultEvent event) {
    FragmentActivity activity = this.getActivity();
    // A null activity maps to 0, and only in that case is the parent asked to select a null tab.
    int activityHash = activity == null ? 0 : activity.hashCode();
    if (this.getParentFragment() instanceof SearchResultContainerFragment) {
      if (activityHash == 0) {
        ((SearchResultContainerFragment) this.getParentFragment()).selectTab(null);
      }
    }

  }

  @Override
  public void onResume() {
    super.onResume();

    // The resume is logged only while recommended users are shown.
    if (this.pymkItems != null && !this.pymkItems.isEmpty()) {
      LogHelper.logPymkPage(
          "",
          this,
          this.majorKeyword,
          this.searchDelegate.queryId,
          "page_resume",
          this.response);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registration happens here, while the view exists, and is undone in onDestroyView().
    this.animationView = (LottieAnimationView) view.findViewById(2131298536);
    EventBusHelper.register(this);
  }

  /**
   * 加载推荐的pymk
   */
  public void loadPymk(final boolean search) {
    // Requests 20 recommended users and passes the prsid from the previous response, which is null
    // before the first reply. The search flag reaches onPymkLoaded() as firstPage; errors go to
    // onPymkError().
    LogHelper.searchApi().recommendUsers(null, 20, this.prsid)
        .subscribe(result -> onPymkLoaded(search, result), this::onPymkError);
  }

  /**
   * pymk加载异常
   */
  public void onPymkError(Throwable throwable) throws Exception {
    // A failed request closes the footer so no further loading is shown.
    hotQueryPresenter.noMore = true;
    this.hotQueryPresenter.updateFooter();
  }

  /**
   * pymk加载完成
   *
   * @param result ApiResult
   */
  public void onPymkLoaded(boolean firstPage, ApiResult result) throws Exception {
    // Builds the batch to append; on the first page it is a section label followed by the new
    // users.
    List<SearchItem> newItems = new ArrayList<>();

    List<SearchItem> users = ((PymkResponse) result.data).mUsers;
    //首次加载时添加标题
    if (firstPage) {
      // An empty first page closes the footer and returns before prsid or any list is touched.
      if (CommonUtils.isEmptyCollection(users)) {
        hotQueryPresenter.noMore = true;
        hotQueryPresenter.updateFooter();
        return;
      }
      SearchItem labelItem = SearchItem.fromLabel(new SearchItem.SectionInfo(
          ResourceHelper.getString(2131689645),
          SearchItem.ItemType.PYMK_USER,
          false));
      newItems.add(labelItem);

      this.pymkItems.add(labelItem);
      LogHelper.logPymkPage("",
          this,
          this.majorKeyword,
          this.searchDelegate.queryInfo.mQueryId,
          "page_enter",
          this.response);
    }
    // The returned prsid is kept for the next request.
    this.prsid = ((PymkResponse) result.data).mPrsid;
    //按用户id去重
    for (SearchItem userItem : users) {
      userItem.mItemType = SearchItem.ItemType.PYMK_USER;

      User user = userItem.mUser;
      if (user != null) {
        if (!this.pymkItemMap.containsKey(userItem.mUser.mId)) {
          this.pymkItemMap.put(userItem.mUser.mId, userItem);
          this.pymkItems.add(userItem);
          newItems.add(userItem);
        }
      }
    }
    // Only the newly accepted items are appended to the page list, after the search results.
    this.pageList.appendItems(newItems);
    this.pymkLoading = false;
    // After the first page the network list is marked as having no more pages, so it no longer
    // pages search results.
    if (firstPage) {
      PagedList pagedList = this.pageList;
      if (pagedList instanceof NetworkPagedList) {
        ((NetworkPagedList) pagedList).hasMorePages = false;
      }
    }
  }

  private void log(
      String action,
      KeywordInfo minor,
      String rn,
      String major,
      String ussid,
      String ssmc,
      List modules,
      SearchFilterData filter
  ) {

    // Without a query id nothing is logged.
    if (StringUtil.isEmpty((CharSequence) rn)) return;

    LogHelper.logSearchClick("", this,
        LogHelper.buildSearchResultPackage(modules, minor, rn, major, ussid, ssmc, action, filter, false),
        LogHelper.buildAreaPackage("ALADDIN"));
  }


  /**
   * 动画加载失败时隐藏
   */
  public void hideAnimationView(Throwable throwable) {
    // Failure callback of the animation download.
    this.animationView.setVisibility(View.GONE);
  }


  /**
   * 统计点击
   *
   * @param action        统计动作:MORE
   * @param module        模块:ALADDIN
   * @param sessionId     session_id
   * @param tabLv2        tab_lv2
   * @param additionParam result_type
   */
  protected void log2(String action, String module, String sessionId, String tabLv2, String additionParam) {
    // Each JSON key is written only when its value is non-empty; the area comes from
    // LogHelper.buildAreaPackage().
    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
    elementPackage.action2 = action;
    JsonObject jsonObject = new JsonObject();

    if (!StringUtil.isEmpty((CharSequence) sessionId)) {
      jsonObject.addProperty("session_id", sessionId);
    }

    if (!StringUtil.isEmpty((CharSequence) tabLv2)) {
      jsonObject.addProperty("tab_lv2", tabLv2);
    }
    if (!StringUtil.isEmpty((CharSequence) additionParam)) {
      jsonObject.addProperty("result_type", additionParam);
    }
    elementPackage.params = jsonObject.toString();

    ClientEvent.AreaPackage areaPackage = LogHelper.buildAreaPackage(module);
    LogHelper.logClickEvent(elementPackage, areaPackage);

  }

  /**
   * 统计点击
   *
   * @param action    统计动作:MORE
   * @param module    模块:ALADIN
   * @param sessionId session_id
   * @param tabLv2    tab_lv2
   */
  protected void log2(String action, String module, String sessionId, String tabLv2) {
    // Same as the overload above but without result_type, and the area package is built here with
    // the module as its name.
    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
    elementPackage.action2 = action;

    JsonObject jsonObject = new JsonObject();

    if (!StringUtil.isEmpty((CharSequence) sessionId)) {
      jsonObject.addProperty("session_id", sessionId);
    }

    if (!StringUtil.isEmpty((CharSequence) tabLv2)) {
      jsonObject.addProperty("tab_lv2", tabLv2);
    }
    elementPackage.params = jsonObject.toString();

    ClientEvent.AreaPackage areaPackage = new ClientEvent.AreaPackage();
    areaPackage.name = module;
    LogHelper.logClickEvent(elementPackage, areaPackage);
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    // Adds this class as a key mapped to null on top of the base map.
    Map<Class, Object> mi = super.getObjectsByTag(tag);
    mi.put(SearchResultFragment2.class, null);
    return mi;
  }

  @Override
  public Object getObjectByTag(String tag) {
    // Lookup by tag always returns null here.
    return null;
  }

  @Override
  public List<Object> buildTaggedObjects() {
    List<Object> r = super.buildTaggedObjects();
    // The music player is always published; the adapter is published as the music item provider
    // only when it is a SearchMusicAdapter.
    r.add(new TaggedObject("SEARCH_MUSIC_PLAYER", this.musicPlayer));
    RecyclerPageAdapter adapter = this.adapter;
    if (adapter instanceof SearchMusicAdapter) {
      r.add(new TaggedObject("SEARCH_MUSIC_ITEM_PROVIDER", adapter));
    }

    return r;
  }

}

/*
 * Hosts a pager of detail pages as one page inside the home's tab pager. In onCreate it creates
 * the shared DetailPageState. In onViewCreated it builds the presenters and creates them on the
 * view, then builds a ThanosFragmentParams carrying this fragment, that state and the inner pager,
 * and binds the presenters to it. It then hands the state's swipe-to-profile movement to the
 * activity's swipe layout and the parent host, and marks itself selected or unselected by whether
 * the outer pager shows its tab index. Log and page queries go to the inner pager's current detail
 * page and fall back to the base fragment.
 */
package app.home.slide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.gifshow.kuaishou.thanos.home.presenter.ThanosViewPagerFragmentPresenter;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.ScreenShotSharePlugin;
import com.yxcorp.gifshow.thanos.ThanosPlugin;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;

import com.smile.gifmaker.R;

import app.availability.PluginManager;
import app.detail.DetailPageState;
import app.detail.GlobalPlayParams;
import app.detail.attach.DetailAttachListener;
import app.detail.slide.DetailFragmentBase;
import app.detail.slide.presenter.DetailSlidePresenter;
import app.home.permission.ViewInflater;
import app.home.presenter.ThanosHomePresenter;
import app.home.presenter.ThanosHomeTabPresenter;
import app.log.LogUtils;
import mvps.presenter.PresenterManager;
import app.page.tab.BaseFragment;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import j.a.a.paging.Stateful;
import app.platform.event.common.screen.MajorKeywordEvent;
import app.slideplay.config.DegradeConfig;
import app.slideplay.feed.SlidePlayFeedPresenter;
import app.slideplay.feed.SlidePlayFinishPresenter;
import app.slideplay.feed.SlidePlayFreeTrafficPresenter;
import app.slideplay.freetraffic.FreeTrafficHintPresenter;
import app.slideplay.freetraffic.FreeTrafficPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("all")
public class ThanosSlidePlayFragment extends BaseFragment implements Stateful {
    public PresenterManager presenterGroup;
    /**
     * Looked up in the activity, so it may be absent; every use checks for null.
     */
    @Nullable
    public SwipeLayout swipeLayout;
    /**
     * The activity's tab pager, not this page's own; it is only compared with the "key_tab_index"
     * argument.
     */
    public ViewPager viewPager;
    /**
     * Set in onViewCreated from stateHolder; onPageSelect uses it without a null check, so it must
     * be assigned first.
     */
    public SwipeToProfileFeedMovement touchMovement;
    /**
     * Created in onCreate, before the view exists, so createParams and onViewCreated can read it;
     * the same instance reaches the presenters as playState.
     */
    public DetailPageState stateHolder;
    /**
     * Null until onViewCreated; isClosed, onPageSelect and onPageUnSelect read it without a check.
     */
    public ThanosFragmentParams fragmentParams;
    public SlidePlayViewPager slidePlayViewPager;

    @Override
    public String getCurrentLogId() {
        DetailFragmentBase page = getCurrentSlideFragment();
        if (page != null) {
            return page.getCurrentLogId();
        }
        // With no current detail page, the gap is reported and an empty id returned.
        LogUtils.onMissingLogId(this);
        return "";
    }


    public DetailFragmentBase getCurrentSlideFragment() {
        // Null before onCreateView finds the inner pager, or when its current page is not a
        // DetailFragmentBase.
        Fragment fragment = slidePlayViewPager != null ? slidePlayViewPager.getCurrentFragment()
            : null;
        if (fragment instanceof DetailFragmentBase) {
            return (DetailFragmentBase) fragment;
        }
        return null;
    }

    public void initStateHolder() {
        stateHolder = new DetailPageState();
    }

    public PresenterManager createPresenters() {
        PresenterManager presenterManager = new PresenterManager();
        presenterManager.add(new ThanosViewPagerFragmentPresenter());
        presenterManager.add(new SlidePlayFeedPresenter());
        presenterManager.add(new FreeTrafficPresenter());
        presenterManager.add(new DetailSlidePresenter());
        presenterManager.add(new FreeTrafficHintPresenter());
        presenterManager.add(new SlidePlayFreeTrafficPresenter());
        presenterManager.add(new ThanosHomePresenter());
        presenterManager.add(new ThanosHomeTabPresenter());
        ThanosPlugin thanosPlugin = PluginManager.get(ThanosPlugin.class);
        // The plugin's global presenters are appended after the tab presenters, so
        // SlidePlayFinishPresenter stays last.
        thanosPlugin.appendThanosGlobalPresenter(presenterManager, 82, false);
        presenterManager.add(new SlidePlayFinishPresenter());
        return presenterManager;
    }

    public int getLayoutResId() {
        return 2131497054;
    }

    public ThanosFragmentParams createParams() {
        // Needs slidePlayViewPager from onCreateView, or params.viewPager is null; pageList is
        // left unset here, and each call makes a fresh bizParam.
        ThanosFragmentParams params = new ThanosFragmentParams();
        params.fragment = this;
        params.playState = stateHolder;
        params.viewPager = slidePlayViewPager;
        final ThanosDetailBizParam thanosDetailBizParam = new ThanosDetailBizParam();
        params.bizParam = thanosDetailBizParam;
        return params;
    }

    @Override
    public boolean isClosed() {
        // True only for a NetworkPagedList whose last load came from cache; any other list, or
        // none, gives false.
        PagedList pagedList = fragmentParams.pageList;
        if (pagedList != null && pagedList instanceof NetworkPagedList) {
            return ((NetworkPagedList) pagedList).lastFromCache;
        }
        return false;
    }

    public PagedList getCurrentPresenter() {
        // Null before onViewCreated builds the params.
        return fragmentParams == null ? null : fragmentParams.pageList;
    }

    /**
     * Category, page, page params and sub pages are each taken from the current detail page when
     * there is one.
     */
    @Override
    public int getCategory() {
        BaseFragment page = getCurrentSlideFragment();
        return page != null ? page.getCategory() : super.getCategory();
    }

    @Override
    public int getPage() {
        BaseFragment page = getCurrentSlideFragment();
        return page != null ? page.getPage() : super.getPage();
    }

    @Override
    public String getPage2() {
        // With no current detail page getPage returns the base value, so the page is reported as
        // "THANOS_LOADING"; the same happens when a detail page reports that same value.
        return getPage() == super.getPage() ? "THANOS_LOADING" : super.getPage2();
    }

    @Override
    public String getPageParams() {
        BaseFragment page = getCurrentSlideFragment();
        return page != null ? page.getPageParams() : super.getPageParams();
    }

    @Override
    public String getSubPages() {
        BaseFragment page = getCurrentSlideFragment();
        return page != null ? page.getSubPages() : super.getSubPages();
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // onViewCreated registers as well; the check keeps the second call from registering the
        // fragment twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built before super.onCreate so the state is already present during the base fragment's
        // own creation.
        initStateHolder();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater,
                             final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // inflateCustomView returns null here, so the layout is normally inflated through
        // ViewInflater.
        View root = inflateCustomView(getLayoutResId());
        if (root == null) {
            root = ViewInflater.inflate(inflater, getLayoutResId(), container, false);
        }
        // These views belong to the host activity, so they are searched there rather than in root.
        viewPager = getActivity().findViewById(R.id.tab_view_pager);
        swipeLayout = getActivity().findViewById(R.id.detail_layout);
        slidePlayViewPager = root.findViewById(R.id.slide_play_view_pager);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view; a recreated view registers again through onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (presenterGroup != null) {
            presenterGroup.destroy();
        }
        ((GlobalPlayParams) stateHolder).clear();
        DegradeConfig.setNeedDegrade(false);
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Turns the swipe-to-profile movement and the swipe layout back on before telling each
        // attach listener the page is shown.
        touchMovement.setEnabled(true, 4);
        if (swipeLayout != null) {
            swipeLayout.setSwipeEnabled(true, 2);
        }
        for (DetailAttachListener listener : fragmentParams.attachListeners) {
            listener.onAttached();
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        // Degrade is reset before each attach listener is told the page is left.
        DegradeConfig.setNeedDegrade(false);
        for (DetailAttachListener listener : fragmentParams.attachListeners) {
            listener.onDetached();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserScreenShot(MajorKeywordEvent event) {
        // The photo shared is the inner pager's current one, with the event's image path and share
        // source.
        QPhoto photo = new QPhoto(slidePlayViewPager.getCurrPhoto());
        PluginManager.get(ScreenShotSharePlugin.class).startScreenShotShare( (GifshowActivity) getActivity(),
            event.imagePath,photo.getPhotoId(), 34, photo.getUserId(), photo.getExpTag(), event.shareSource, photo.mEntity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Presenters are created on the view before the params exist; binding needs the params, so
        // this order is required.
        presenterGroup = createPresenters();
        presenterGroup.create(view);
        fragmentParams = createParams();
        presenterGroup.bind(new Object[]{fragmentParams});

        // The same movement is shared by the state, the swipe layout and the parent host.
        touchMovement = stateHolder.swipeToProfileMovement;
        if (swipeLayout != null) {
            swipeLayout.setTouchDetector(touchMovement);
        }
        if (getParentFragment() instanceof SlideHomeTabHostFragment) {
            ((SlideHomeTabHostFragment) getParentFragment()).swipeMovement = touchMovement;
        }
        // For example, a tab index of 1 with the outer pager on item 0 disables the movement and
        // starts unselected; missing arguments or a missing outer pager start selected.
        if (getArguments() != null && viewPager != null && viewPager.getCurrentItem() !=
            getArguments().getInt("key_tab_index")) {
            touchMovement.setEnabled(false, 4);
            onPageUnSelect();
        } else {
            onPageSelect();
        }
    }

    /**
     * Returns null so the default layout is inflated; an override can supply its own view.
     */
    public View inflateCustomView(int layoutResId) {
        return null;
    }

}

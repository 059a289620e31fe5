package app.home.local;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.nearby.stagger.HomeLocalPageState;

import app.feed.exposure.HomeHotFragment;
import app.home.presenter.StatusBarTopMarginPresenter;
import app.feed.exposure.HomeTab;
import app.inject.FieldAccessor;
import app.local.tips.InterfaceTipsState;
import app.mvps.core.presenter.util.field.ObservableValue;
import app.shared.feature.city.model.CityInfo;
import io.reactivex.subjects.PublishSubject;

/**
 * The home page's local tab: the cards of the works made in the city the device is in. Its
 * presenters share the page's state, its city tips and the city it shows; they tell a user who
 * moved to another city (red dot, tip), keep the city roamed to, keep its list in step with
 * blocked and updated works, and guide a signed-in user to double-tap the tab to refresh.
 */
public class HomeLocalFragment extends HomeHotFragment implements app.local.home.LocalHomeHost {
    @Provider("HOME_LOCAL_PAGE_STATE")
    public final HomeLocalPageState pageState = new HomeLocalPageState(this);
    @Provider("NEARBY_INTERFACE_TIPS_STATE")
    public final InterfaceTipsState tipsState = new InterfaceTipsState();
    @Provider("local_city_select")
    public final ObservableValue<CityInfo> selectedCity = new ObservableValue<>();
    @Provider("HOME_LOCAL_TOP_TAB_VIEW")
    public final HomeLocalTabView topTabView = new HomeLocalTabView(this);
    @Provider("ON_MULTI_WINDOW_MODE_CHANGED_EVENT")
    public final PublishSubject<Boolean> multiWindowSubject = PublishSubject.create();

    @Override
    public HomeTab getTab() {
        return HomeTab.LOCAL;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_local_fragment;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.local_home_refresh_layout;
    }

    @Override
    public j.a.a.paging.PagedList<?, com.yxcorp.gifshow.entity.QPhoto> onCreatePageList() {
        return new app.local.home.list.LocalPageList(this);
    }

    @Override
    public int getPageId() {
        return 10;
    }

    @Override
    public void initPresenters() {
        super.initPresenters();
        HomeLocalPresenter migrate = new HomeLocalPresenter();
        presenterManager.add(migrate);
        // the tab shows the move's red dot as the presenter decides it
        presenterManager.disposables.add(migrate.redDotState.changes.subscribe(topTabView::showRedDot));
        presenterManager.add(new CityLocatePresenter());
        presenterManager.add(new app.local.home.LocalHomePresenter());
        presenterManager.add(new DoubleClickGuidePresenter());
        presenterManager.add(new StatusBarTopMarginPresenter(getView()));
        presenterManager.add(new LocalTabPresenter());
        presenterManager.add(new app.local.home.header.LocalHeaderPresenter(this, true));
        presenterManager.add(new app.local.home.header.LocalRefreshPresenter(this));
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        multiWindowSubject.onNext(isInMultiWindowMode);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "provider".equals(tag) ? new FieldAccessor() : super.getObjectByTag(tag);
    }
}

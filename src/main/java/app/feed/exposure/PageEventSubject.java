package app.feed.exposure;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.LinkedHashSet;
import java.util.Set;

import app.fragment.FollowSelectListener;
import app.home.banner.HeaderGroupHandler;
import app.home.feed.BaseFeedPage;
import app.page.FeedContext;
import io.reactivex.subjects.PublishSubject;
import j.a.a.paging.PagedListLoader;

/**
 * What a home feed page gives its presenters: its refresh controller (the page's event handler),
 * its feed page, the listeners of its scrolling, loaded pages and selection, its list's headers,
 * and its multi-window changes; as a FeedContext it reloads the page.
 */
public class PageEventSubject implements FeedContext {
    public HomeItemFragment fragment;
    @Provider("HOME_REFRESH_CONTROLLER")
    public PageEventHandler eventHandler;
    @Provider("PAGE_LIST")
    public BaseFeedPage pageList;
    @Provider
    public HeaderGroupHandler headerGroupHandler;
    @Provider("HOME_ON_FEED_SCROLL_LISTENERS")
    public final Set<RecyclerView.OnScrollListener> scrollListeners = new LinkedHashSet<>();
    @Provider("HOME_ONRESPONSELOAD_LISTENERS")
    public final Set<PagedListLoader.ItemsListener<QPhoto>> responseLoadListeners = new LinkedHashSet<>();
    @Provider("FRAGMENT_SELECT_LISTENER")
    public final Set<FollowSelectListener> selectListeners = new LinkedHashSet<>();
    public final PublishSubject<Boolean> multiWindowModeChanges = PublishSubject.create();
    /** Whether the page's ad banner shows (the check-in banner follows it). */
    @Provider("AD_BANNER_SHOW")
    public final app.mvps.core.presenter.state.field.ObservableField<Boolean> adBannerShow =
            new app.mvps.core.presenter.state.field.ObservableField<>(false);

    public void attach(HomeItemFragment fragment) {
        this.fragment = fragment;
        this.pageList = fragment.getFeedPage();
        this.headerGroupHandler = new HeaderGroupHandler(fragment.getWrapperAdapter());
    }

    @Override
    public void refresh() {
        if (fragment != null) {
            fragment.refresh();
        }
    }
}

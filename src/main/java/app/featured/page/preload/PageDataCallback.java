/*
 * Hands the preloader a copy of the featured pager's current photo list each time it runs, and
 * does nothing while the preloader or the list is absent.
 */
package app.featured.page.preload;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import j.a.a.paging.PagedList;

/** The featured pager's photos changed: the preloader takes the new list. */
public class PageDataCallback implements Runnable {
    public final PreloadPresenter presenter;

    public PageDataCallback(PreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        PagedList<?, ?> pageList = presenter.getViewPager().getFeedPageList();
        if (presenter.getPreloader() != null && pageList != null) {
            // The items go into a new ArrayList, so the preloader holds its own list apart from
            // the page list's.
            presenter.getPreloader().onChanged(new ArrayList<>((List<QPhoto>) pageList.getItems()));
        }
    }
}

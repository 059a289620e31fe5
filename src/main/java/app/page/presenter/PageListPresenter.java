package app.page.presenter;

import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * A list page's presenter over its page list: while bound it loads the list's first page if
 * nothing is loaded or loading yet.
 */
public class PageListPresenter extends PresenterManager {
    public PagedList<?, ?> pageList;
    public RecyclerFragment<?> fragment;

    public PageListPresenter(PagedList<?, ?> pageList) {
        this.pageList = pageList;
    }

    public PageListPresenter(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        PagedList<?, ?> list = pageList != null ? pageList : fragment.getPageList();
        if (list != null && list.isEmpty() && list.getCurrentPage() == null) {
            list.reload();
        }
    }
}

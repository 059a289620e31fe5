package app.detail.slideplay;

import com.yxcorp.gifshow.entity.QPhoto;

import app.paging.wrapper.PageListWrapper;
import j.a.a.paging.PagedList;

/**
 * A list of photos a slide-play pager slides through: the list, the page it was opened from and
 * which of its photos the pager may show.
 */
public class SlidePlayPageListWrapper extends PageListWrapper {
    public final SlidePlayFragmentRef fragmentRef;
    public final SlidePlayScope scope;

    public SlidePlayPageListWrapper(PagedList<?, ? extends QPhoto> pageList, SlidePlayFragmentRef fragmentRef, SlidePlayScope scope) {
        super(pageList);
        this.fragmentRef = fragmentRef;
        this.scope = scope;
    }

    @SuppressWarnings("unchecked")
    public PagedList<?, QPhoto> getPageList() {
        return (PagedList<?, QPhoto>) delegate;
    }

    @androidx.annotation.Nullable
    public QPhoto getItem(int position) {
        return position >= 0 && position < delegate.getCount() ? (QPhoto) delegate.getItem(position) : null;
    }
}

package app.moment.list;

import com.yxcorp.gifshow.entity.QPhoto;

import j.a.a.paging.ListStateListener;

/** Tells the moments page each page of its source that came, so that it shows the user anew. */
public class PageObserver implements ListStateListener<QPhoto> {
    public final MomentListFragment fragment;

    public PageObserver(MomentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        fragment.notifyAdapterChanged();
    }
}

package app.moment.scroll;

import app.moment.list.MomentListFragment;
import mvps.presenter.PresenterManager;

/** Puts the moments page's pager behind its source, whose loads go through the pager's loaders. */
public class MomentPagePresenter extends PresenterManager {
    public final MomentListFragment fragment;

    public MomentPagePresenter(MomentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate() {
        fragment.pageList.source.pager = fragment.pageList;
    }
}

/*
 * Sets up the notice list page. NoticePageList supplies the pages, the adapter gives each row a
 * presenter group holding a NoticeItemPresenter over the notice_item layout, and
 * NoticeFollowPresenter joins the page's own presenters.
 */
package app.notice;

import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.notice.data.model.Notice;

import app.home.permission.ViewInflater;
import app.notice.follow.NoticeFollowPresenter;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/** The signed-in user's notices (kwai://notice): who each is from, its text, a follow button. */
public class NoticeListFragment extends RecyclerFragment<Notice> {
    @Override
    public PagedList<?, Notice> onCreatePageList() {
        return new NoticePageList();
    }

    @Override
    public RecyclerPageAdapter<Notice> onCreateAdapter() {
        return new RecyclerPageAdapter<Notice>() {
            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                // Each holder gets its own PresenterManager, so rows share no presenter state.
                PresenterManager presenter = new PresenterManager();
                presenter.add(new NoticeItemPresenter());
                return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.notice_item), presenter);
            }
        };
    }

    @Override
    public PresenterManager createPresenters() {
        // The follow presenter is appended, so the base presenters stay in place.
        PresenterManager presenter = super.createPresenters();
        presenter.add(new NoticeFollowPresenter());
        return presenter;
    }
}

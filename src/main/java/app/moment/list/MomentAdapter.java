/*
 * Builds each row holder by inflating moment_list_item under the parent. The holder gets a fresh
 * PresenterManager that holds a MomentItemPresenter tied to the fragment.
 */
package app.moment.list;

import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.profile.PhotoParam;
import mvps.presenter.PresenterManager;

/** The moments of a profile's user, a row each. */
public class MomentAdapter extends RecyclerPageAdapter<QPhoto> {
    public final PhotoParam photoParam;
    public final MomentListFragment fragment;
    public final MomentPager pager;

    public MomentAdapter(PhotoParam photoParam, MomentListFragment fragment, MomentPager pager) {
        this.photoParam = photoParam;
        this.fragment = fragment;
        this.pager = pager;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets the same layout and its own new presenter
        // tree. No presenter is shared between holders.
        PresenterManager presenter = new PresenterManager();
        presenter.add(new MomentItemPresenter(fragment));
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.moment_list_item), presenter);
    }
}

/*
 * Shows photos in a three-column grid backed by PhotoAdapter and PhotoPageList, with
 * pull-to-refresh and automatic load-more turned off. The photo to share arrives in the arguments.
 * Once the activity exists, that photo is recorded as shown, logged, and handed with the
 * shown-feed list to a PhotoPresenter bound to the fragment's view. Event bus registration spans
 * onCreate to onDestroy, while the presenter lives from onActivityCreated to onDestroyView.
 * List-refresh and share events redraw the presenter's adapter and the fragment's adapter on the
 * main thread.
 */
package j.a.a.h.share;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.EventBusHelper;
import app.detail.touch.ListRefreshEvent;
import app.social.event.ShareEvent;
import app.page.RecyclerPageAdapter;
import j.base.app.page.decor.GridItemDecoration;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import app.photo.PhotoLogger;
import app.inject.InjectorProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * 分享页的 fragment，以网格展示照片，并处理列表刷新事件
 */
public class SharePhotoFragment extends RecyclerFragment<QPhoto> implements InjectorProvider {

    /**
     * Set in onCreateAdapter and kept so the ShareEvent handler can redraw it.
     */
    public PhotoAdapter mAdapter;

    /**
     * This same list object becomes mPhotoDatasource.feeds, so entries added here are seen by the
     * presenter's data source.
     */
    public ArrayList<BaseFeed> mShowedFeeds = new ArrayList<>();

    public QPhoto mShareToPhoto;

    public PhotoPresenter mPresenter;
    public PhotoListConfig mPhotoDatasource = new PhotoListConfig();
    /**
     * Lives as long as the fragment instance, so when the view is rebuilt the share photo is not
     * added or logged a second time.
     */
    public Set<QPhoto> mShownPhotos = new HashSet<>();


//-----------RecyclerFragment产生的重写----------------

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        mAdapter = new PhotoAdapter(this);
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        return new PhotoPageList(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131493688;
    }


    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        Map objectsByTag = super.getObjectsByTag(key);
        objectsByTag.put(SharePhotoFragment.class, null);
        return objectsByTag;
    }

    @Override
    public Object getObjectByTag(String key) {
        return null;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean autoLoadMore() {
        return false;
    }


    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);

        if(getArguments() != null){
            mShareToPhoto = (QPhoto) getArguments().getSerializable("key_share_photo");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // HashSet.add returns false for a photo already present, which skips the feed entry and
        // the show log. mShareToPhoto is dereferenced here, so it depends on the "key_share_photo"
        // argument read in onCreate.
        if (mShownPhotos.add(mShareToPhoto)) {
            mShowedFeeds.add(mShareToPhoto.mEntity);
            PhotoLogger.INSTANCE.logShow(this.mShareToPhoto);
        }


        mPresenter = new PhotoPresenter();
        mPresenter.create(getView());

        // The data source is filled before bind so the presenter receives the feeds, the current
        // feed and the fragment together.
        mPhotoDatasource.feeds = mShowedFeeds;
        mPhotoDatasource.currentFeed = mShareToPhoto.mEntity;
        mPhotoDatasource.fragment = this;

        mPresenter.bind(getActivity(), mPhotoDatasource);

        GridItemDecoration itemDecoration = new GridItemDecoration(
                getResources().getDimensionPixelSize(2131165712), 3, super.mHeaderFooterAdapter);
        getRecyclerView().addItemDecoration(itemDecoration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop only when the fragment itself is
        // destroyed.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPresenter != null)mPresenter.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListRefreshEvent ignored) {
        // Uses the presenter created in onActivityCreated, not the fragment's own mAdapter.
        mPresenter.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent ignored) {
        mAdapter.notifyDataSetChanged();
    }
}

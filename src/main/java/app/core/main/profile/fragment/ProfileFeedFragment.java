package app.core.main.profile.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.main.recycler.EmptyViewConfig;
import app.gate.EmptyState;
import app.inject.InjectorProvider;
import app.page.RecyclerPageAdapter;
import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;
import app.tips.EmptyStateBinder;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import io.reactivex.subjects.PublishSubject;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;

/**
 * A profile's feed tab: the user's photos, three a row. Subclasses give its adapter
 * (createPhotoSource), page list (createPageList) and empty tip (createEmptyView). The profile page
 * that hosts it (mPresenter, whose lifecycle the tab's work follows) hands in the profile
 * (mProfileParam); each page of photos the list loads is told on mUserInfoObservable.
 */
public abstract class ProfileFeedFragment extends RecyclerFragment<QPhoto> implements InjectorProvider {
    public ProfileParam mProfileParam;
    public Fragment mPresenter;
    public final PublishSubject<List<QPhoto>> mUserInfoObservable = PublishSubject.create();

    public abstract RecyclerPageAdapter<QPhoto> createPhotoSource();

    public abstract PagedList<?, QPhoto> createPageList();

    public abstract EmptyViewConfig createEmptyView();

    /** Shows the tab of the profile page's user. */
    public ProfileFeedFragment attach(Fragment profilePage, ProfileParam param) {
        mPresenter = profilePage;
        mProfileParam = param;
        return this;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        return createPageList();
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        return createPhotoSource();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    /** The list's tips, its empty tip being the tab's own. */
    @Override
    public TipsHelper onCreateTipsHelper() {
        EmptyViewConfig config = createEmptyView();
        return new TipsHelper(this) {
            @Override
            public void showEmpty() {
                KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.builder();
                builder.iconRes = config.iconRes;
                builder.description = config.text;
                View tip = EmptyStateBinder.show(getRecyclerView(), EmptyState.EMPTY, builder);
                if (tip.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tip.getLayoutParams()).topMargin = Math.round(config.offset);
                }
            }
        };
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>(super.getObjectsByTag(tag));
        map.put(ProfileFeedFragment.class, null);
        return map;
    }

    /** Tells each page of photos the list loads on the tab's mUserInfoObservable. */
    public static class PageListObserver implements ListStateListener {
        public final ProfileFeedFragment fragment;

        public PageListObserver(ProfileFeedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDataChanged(boolean firstPage, boolean fromCache) {
            fragment.mUserInfoObservable.onNext(new ArrayList<>(fragment.getPageList().getItems()));
        }
    }
}

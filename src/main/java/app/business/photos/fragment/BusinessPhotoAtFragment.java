/*
 * Shows a four-column staggered grid of photos for one page type read from the fragment arguments,
 * with the page list, adapter and loader all built around that type and one shared PhotoAtManager.
 * The provider fields expose the manager, page type, update listeners and checked photo set to
 * injected presenters, and the adapter receives the same manager and checked set. The fragment
 * listens on the default EventBus for PhotosUpdateEvent and clears and reloads the list when an
 * event concerns another page type, or its own type with nothing selected.
 */
package app.business.photos.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.entity.QPhoto;

import app.base.main.business.photos.event.PhotosUpdateEvent;
import app.base.main.business.photos.listener.PhotosUpdateListener;
import app.base.main.business.photos.presenter.PhotoCheckPresenter;
import app.base.main.business.profile.adapter.PhotoAtAdapter;
import app.base.main.business.profile.at.PhotoAtManager;
import app.base.main.business.profile.data.PhotoAtPageList;
import app.base.main.business.profile.loader.PhotoAtPageLoader;
import app.base.main.business.profile.presenter.photo.PhotoAtItemPresenter;
import app.gamezone.GridSpaceItemDecoration;
import app.base.main.commercial.log.tab.ProfileTabLogger;
import j.a.a.paging.PagedList;
import app.base.main.recycler.PageLoader;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class BusinessPhotoAtFragment extends RecyclerFragment<QPhoto> implements InjectorProvider {
    /**
     * Shared by the adapter and the page list; its cached and selected items are always cleared
     * together on update events.
     */
    @Provider("BUSINESS_PHOTO_AT_MANAGER")
    public PhotoAtManager photoAtManager = new PhotoAtManager();
    /**
     * Read in onCreate; an empty value finishes the activity before the event bus is registered.
     */
    @Provider("BUSINESS_PHOTO_AT_PAGE_TYPE")
    public String pageType;
    @Provider("BUSINESS_AT_PHOTOS_UPDATE_LISTENER")
    public LinkedHashSet<PhotosUpdateListener> updateListeners = new LinkedHashSet<>();
    /**
     * Handed to the adapter, and keeps photos in the order they were checked.
     */
    @Provider("BUSINESS_AT_PHOTOS_CHECK_LIST")
    public LinkedHashSet<QPhoto> checkedPhotos = new LinkedHashSet<>();

    @Override
    public int getLayoutResId() {
        return 2131493146;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Paging past the first load is off, so each refresh loads a single page.
        return false;
    }

    @Override
    public PresenterManager createPresenters() {
        PresenterManager createPresenters = super.createPresenters();
        createPresenters.add(new PhotoAtItemPresenter());
        // The check presenter takes the adapter as created by onCreateAdapter, so the cast relies
        // on that method returning a PhotoAtAdapter.
        createPresenters.add(new PhotoCheckPresenter((PhotoAtAdapter) super.adapter));
        return createPresenters;
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        return new PhotoAtAdapter(getActivity(), this.photoAtManager, this.pageType, this.checkedPhotos);
    }

    @Override
    public LayoutManager createLayoutManager() {
        // Four spans with orientation 1, the vertical constant of StaggeredGridLayoutManager; the
        // span count matches the four columns of the item decoration.
        return new StaggeredGridLayoutManager(4, 1);
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        return new PhotoAtPageList(this.pageType, this.photoAtManager);
    }

    @Override
    public PageLoader createPageLoader() {
        return new PhotoAtPageLoader(this, this.pageType);
    }

    /**
     * Only the tag provider yields the generated provider; any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String str) {
        return str.equals("provider") ? new BusinessPhotoAtFragmentProvider() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectsByTag = super.getObjectsByTag(str);
        if (str.equals("provider")) {
            ((HashMap) objectsByTag).put(BusinessPhotoAtFragment.class, new BusinessPhotoAtFragmentProvider());
        } else {
            ((HashMap) objectsByTag).put(BusinessPhotoAtFragment.class, null);
        }
        return objectsByTag;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.pageType = arguments.getString("KEY_PHOTOS_FRAGMENT_DELEGATE_ID");
        }
        // When no type is found and an activity exists, the activity is finished and registration
        // is skipped; with no activity, registration still happens.
        if (StringUtils2.isEmpty((CharSequence) this.pageType)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate so the fragment stops receiving update events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Events without a page type are ignored. A different type clears the manager's items and
     * refreshes while keeping the page list; the same type with no selection also clears the page
     * list before refreshing; the same type with a selection is ignored, so the current picks
     * survive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotosUpdateEvent event) {
        String str = event.pageType;
        if (str != null) {
            if (!str.equals(this.pageType)) {
                this.photoAtManager.cachedItems.clear();
                this.photoAtManager.selectedItems.clear();
                refresh();
            } else if (this.photoAtManager.selectedItems.size() == 0) {
                this.photoAtManager.cachedItems.clear();
                this.photoAtManager.selectedItems.clear();
                super.pageList.clear();
                refresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Decoration, animation and show logging are all skipped when the fragment has no context.
        Context context = getContext();
        if (context != null) {
            ItemAnimator animator = new DefaultItemAnimator();
            animator.setChangeDuration(300L);
            RecyclerView recyclerView = getRecyclerView();
            // Gaps of 2 dp horizontally and vertically, converted to pixels for the current
            // screen.
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, ScreenUtils.dpToPx(context, 2.0f), ScreenUtils.dpToPx(context, 2.0f)));
            recyclerView.setItemAnimator(animator);
            // Only page type 1 logs the tab show event, with the tab name looked up from the type.
            if ("1".equals(this.pageType)) {
                HashMap hashMap = new HashMap();
                hashMap.put("tab_name", ProfileTabLogger.getTabName(this.pageType));
                ProfileTabLogger.logShowEvent("SHOW_BUSINESS_PROFILE_ATPHOTO_SET_TAB", 3, hashMap, null);
            }
        }
    }
}

/*
 * Shows a point-of-interest photo feed as a two-span staggered grid of PhotoItem, paged by a
 * PoiPhotoPageList built from pageConfig. createPresenters adds header, detail, photo and footer
 * presenters, and getInjectObjects exposes the load-more listener and the first-page subject under
 * string tags. pageConfig must be set before the recycler setup calls createPresenters,
 * onCreateAdapter and onCreatePageList, because all three read it. The fragment registers with
 * EventBus in onViewCreated and unregisters in onDestroyView. In between, block and removal events
 * drop the matching photo from the page list.
 */
package travel.poi;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.DeviceUtils;
import app.photo.event.PhotoBlockEvent;
import app.user.helper.PresenterListFactory;
import app.core.base.model.PhotoItem;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.PagedList;
import app.photo.event.PhotoRemovedEvent;
import app.core.base.recycler.PageFetcher;
import app.core.base.recycler.RecyclerAdapter;
import app.page.tab.RecyclerFragment;
import app.core.base.recycler.presenter.PhotoItemPresenter;
import app.page.source.PageDataSource;
import app.utility.StringUtils2;
import app.core.travel.decoration.ItemSpacingDecoration;
import app.core.travel.feed.LoadMoreScrollListener;
import app.core.travel.feed.PoiItemAdapter;
import app.core.travel.feed.PoiPresenterFactory;
import app.core.travel.listener.PoiPageListener;
import app.core.travel.paging.PoiPhotoPageList;
import j.a.p.presenter.PoiDetailPresenter;
import j.a.p.presenter.PoiFooterPresenter;
import j.a.p.presenter.PoiHeaderPresenter;
import app.core.travel.recycler.PoiFetcher;
import app.inject.InjectorProvider;
import app.inject.TaggedObject;
import mvps.presenter.PresenterManager;
import com.kwai.framework.model.feed.BaseFeed;
import app.shared.collect.CollectionUtils;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.recycler.widget.KwaiStaggeredGridLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reactive.core.subject.EventSubject;

public class PoiListFragment extends RecyclerFragment<PhotoItem> implements PoiPageListener, InjectorProvider {
    public PoiListHelper loadMoreHelper;
    public PoiPageConfig pageConfig;
    /**
     * The PoiPresenterFactory is typed as a PageDataSource and handed to the adapter in
     * onCreateAdapter.
     */
    public final PageDataSource<PhotoItem> feedFactory = (PageDataSource) new PoiPresenterFactory();
    /**
     * Emits true each time a first page finishes loading. Injected consumers find it under
     * "POI_FIRST_FINISH_EVENT".
     */
    public EventSubject<Boolean> firstFinishSubject = new EventSubject<>();

    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenterManager = super.createPresenters();
        PoiHeaderPresenter headerPresenter = new PoiHeaderPresenter();
        // Storing the header presenter in pageConfig.headerHolder lets other holders of pageConfig
        // reach it.
        this.pageConfig.headerHolder.headerPresenter = headerPresenter;
        presenterManager.add(headerPresenter);
        presenterManager.add(new PoiDetailPresenter());
        // The method reference lets the photo presenter pull the BaseFeed out of each PhotoItem
        // through getEntity.
        presenterManager.add(new PhotoItemPresenter(PoiListFragment::getEntity));
        presenterManager.add(new PoiFooterPresenter());
        return presenterManager;
    }

    @Override
    public RecyclerAdapter<PhotoItem> onCreateAdapter() {
        return new PoiItemAdapter(getPageId(), this.pageConfig, this, this.feedFactory);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Builds a grid with two spans.
        KwaiStaggeredGridLayoutManager staggeredGridLayoutManager = new KwaiStaggeredGridLayoutManager(2, 1);
        staggeredGridLayoutManager.setGapStrategy(2);
        return staggeredGridLayoutManager;
    }

    @Override
    public PagedList<?, PhotoItem> onCreatePageList() {
        return new PoiPhotoPageList(this.pageConfig);
    }

    @Override
    public PageFetcher onCreateTipsHelper() {
        return new PoiFetcher(this);
    }

    @Override
    public List<Object> getInjectObjects() {
        // The list starts from the shared factory list and then gets the helper plus two tagged
        // objects. The tags are how injected consumers tell the listener and the subject apart.
        List<Object> presents = PresenterListFactory.createList(this);
        presents.add(this.loadMoreHelper);
        presents.add(new TaggedObject("LOAD_MORE_HELPER", new LoadMoreScrollListener(getRecyclerView())));
        presents.add(new TaggedObject("POI_FIRST_FINISH_EVENT", this.firstFinishSubject));
        return presents;
    }

    @Override
    public Object getObjectByTag(String str) {
        return null;
    }

    @Override
    public int getPageId() {
        return 47;
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        // Base handling runs first. Only a first page logs the page enter and emits on
        // firstFinishSubject, so later pages never re-emit. fromCache does not change what happens
        // here.
        super.onFinishLoading(firstPage, fromCache);
        if (firstPage) {
            ((GifshowActivity) getActivity()).logPageEnter(1);
            this.firstFinishSubject.onNext(true);
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Adds a PoiListFragment.class key with a null value to the map from super. The cast
        // relies on super returning a HashMap.
        Map<Class, Object> objects = super.getObjectsByTag(str);
        ((HashMap) objects).put(PoiListFragment.class, null);
        return objects;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the guarded register in onViewCreated, so the subscriber
        // stops receiving events once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return 2131493775;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent photoBlockEvent) {
        // A linear scan that removes only the first item whose photo id matches, then stops. Items
        // without a photo are skipped.
        List list = super.pageList.getItems();
        for (int i = 0; i < list.size(); i++) {
            QPhoto qPhoto = ((PhotoItem) list.get(i)).photo;
            if (qPhoto != null && photoBlockEvent.photoId.equals(qPhoto.getPhotoId())) {
                ((PagedList) super.pageList).remove(list.get(i));
                return;
            }
        }
    }

    // Replaces the item at the given position with the list's pending items, keeping their order.
    @Override
    public void removeItemAt(int position) {
        // The click is logged on every call, even when there are no pending items and nothing
        // changes.
        this.pageConfig.logger.logClick(30986, "", 0);
        PoiPhotoPageList poiAdapter = (PoiPhotoPageList) super.pageList;
        // With no pending items the list is left untouched.
        if (!CollectionUtils.isEmpty(poiAdapter.pendingItems)) {
            ((BasePagedList) poiAdapter).remove(((BasePagedList) poiAdapter).items.get(position));
            int size = poiAdapter.pendingItems.size();
            // Inserting from the last pending item to the first, each at the same position, yields
            // the original order. For pending [A,B,C] at position 5: C goes in at 5, then B at 5,
            // then A at 5, giving A,B,C at 5 to 7. A change is notified after each insert.
            while (--size >= 0) {
                Object item = poiAdapter.pendingItems.get(size);
                ((BasePagedList) poiAdapter).items.add(position, item);
                ((BasePagedList) poiAdapter).changeNotifier.notifyChanged(false);
            }
            // Clearing the pending items means a second call cannot insert the same items again.
            poiAdapter.pendingItems.clear();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        // EventBus throws when an already-registered subscriber registers again, so this guard
        // covers a view that is recreated while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onViewCreated(view, bundle);
        // The same spacing goes to a different side in right-to-left layouts, so the grid gap is
        // mirrored.
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131166068);
        if (DeviceUtils.isRtl()) {
            getRecyclerView().addItemDecoration(new ItemSpacingDecoration(2, 0, dimensionPixelSize, 0));
        } else {
            getRecyclerView().addItemDecoration(new ItemSpacingDecoration(2, 0, 0, dimensionPixelSize));
        }
        ((View) getRecyclerView()).setBackgroundResource(2131101636);
        // Attached with no span-size lookup.
        super.recyclerHelper.attach(getRecyclerView(), (GridLayoutManager.SpanSizeLookup) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoRemovedEvent removedEvent) {
        List list = super.pageList.getItems();
        for (int i = 0; i < list.size(); i++) {
            QPhoto qPhoto = ((PhotoItem) list.get(i)).photo;
            // Unlike the block handler, this compares the ids through StringUtils2.isEqual as
            // CharSequences. Only the first match is removed.
            if (qPhoto != null && StringUtils2.isEqual((CharSequence) removedEvent.photoId, (CharSequence) qPhoto.getPhotoId())) {
                ((PagedList) super.pageList).remove(list.get(i));
                return;
            }
        }
    }

    /**
     * Expects item.photo to be non-null.
     */
    public static BaseFeed getEntity(PhotoItem item) {
        return item.photo.mEntity;
    }
}

/*
 * Base for feed list fragments: it turns the list's loading callbacks into three hooks (start,
 * failure, finish) that subclasses override, and passes the list's empty state with start and
 * finish. It adds the feed item decoration and tips helper. While its view exists it listens on
 * the default EventBus for photo updates, collects the QPhoto items from its FeedsAdapter and
 * hands them to PhotoUpdateHelper with pageSource. On destroy it clears the shared FeedCache
 * entries and leaves the bus.
 */
package app.follow.feeds;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.InjectorProvider;
import app.main.client.events.QPhotoUpdateEvent;
import app.main.client.follow.feeds.adapter.FeedsAdapter;
import app.main.client.follow.feeds.decoration.FeedsItemDecoration;
import app.main.client.follow.shared.cache.FeedCache;
import app.main.client.list.ItemAdapter;
import app.main.client.photo.PhotoUpdateHelper;
import app.main.client.recycler.PageHelper;
import app.page.tab.RecyclerFragment;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFeedsFragment extends RecyclerFragment<Object> implements InjectorProvider {
    public boolean enableRefresh() {
        return true;
    }

    /** Where the page's photos come from, as photo updates name it. */
    public int pageSource;

    /** The page's loads: started (with whether the list was empty), failed, finished. */
    public void onLoadStart(boolean firstPage, boolean empty) {
    }

    public void onLoadFailed(boolean firstPage, Throwable error) {
    }

    public void onLoadFinished(boolean firstPage, boolean empty) {
    }

    @Override
    public void onStartLoading(boolean firstPage, boolean fromCache) {
        // isListEmpty is read as loading starts, so empty tells whether nothing was shown before
        // this load; onFinishLoading reads it again after the load.
        onLoadStart(firstPage, isListEmpty());
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        onLoadFinished(firstPage, isListEmpty());
    }

    @Override
    public void onLoadError(boolean firstPage, Throwable error) {
        onLoadFailed(firstPage, error);
    }

    /** Loads the page's list again from its first page. */
    public void reload() {
        refresh();
    }

    public boolean isLoading() {
        // Only a NetworkPagedList can report loading; any other list type gives false.
        return getPageList() instanceof j.a.a.paging.NetworkPagedList && ((j.a.a.paging.NetworkPagedList) getPageList()).isLoading();
    }

    @Override
    public PageHelper onCreateTipsHelper() {
        return new FeedsPageHelper(this);
    }

    @NonNull
    @Override
    public ItemAdapter getAdapter() {
        // The cast relies on adapter being the FeedsAdapter that onCreateAdapter returns.
        return (FeedsAdapter) adapter;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        getRecyclerView().addItemDecoration(new FeedsItemDecoration(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache comes from the singleton registry, so its entries are emptied for every reader
        // of FeedCache, not only this fragment.
        SingletonRegistry.get(FeedCache.class).entries.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default bus rejects a second register of the same subscriber, so the check lets the
        // view be created again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QPhotoUpdateEvent event) {
        Logger.info("BaseFeedsFragment", "qphoto update event");
        List<Object> items = ((FeedsAdapter) adapter).getItems();
        // Only lists that start with a QPhoto are handled. Items of other types are skipped.
        if (CommonUtils.isEmptyCollection(items) || !(items.get(0) instanceof QPhoto)) {
            return;
        }

        // For items [photo A, a header object, photo B] the list becomes [A, B]; non-photo items
        // are dropped and the order is kept.
        ArrayList<QPhoto> list = new ArrayList<>();
        for (Object photo : items) {
            if (photo instanceof QPhoto) {
                list.add((QPhoto) photo);
            }
        }

        PhotoUpdateHelper.updatePhotoList(event.source, list, pageSource);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = super.getObjectsByTag(tag);
        // A key for this class is added with a null value for every tag; subclasses put their own
        // key on top of it.
        map.put(BaseFeedsFragment.class, null);
        return map;
    }

    @NonNull
    @Override
    public abstract FeedsAdapter onCreateAdapter();
}

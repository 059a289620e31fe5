/*
 * Adapts the serial photo list to the pager. It listens for each finished load and then replaces
 * its whole item list, on the main thread, with a copy of the serial list's photos. Both load more
 * and reload go through loadPrevious, and releasing this list also releases the serial list.
 */
package com.yxcorp.gifshow.corona.detail.serial.data;

import android.os.Handler;
import android.os.Looper;

import com.yxcorp.gifshow.corona.data.model.CoronaSerialResponse;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;

import corona.serial.data.CoronaSerialPhotoList;
import corona.serial.data.SerialPhotoListener;
import j.a.a.paging.BasePagedList;

/**
 * A serial's episodes as a page list: the serial photo list loads them around the photo (later
 * episodes on each load more), and each load's episodes, in order, become the list.
 */
public class SerialEpisodeList extends BasePagedList<CoronaSerialResponse, QPhoto> implements SerialPhotoListener {
    public final CoronaSerialPhotoList serialList;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CoronaSerialResponse currentPage;

    public SerialEpisodeList(QPhoto photo, int source) {
        // The serial list gets its own page lists for the given source and reports loads back to
        // this object.
        serialList = new CoronaSerialPhotoList(new CoronaSerialPageLists(source), photo);
        serialList.addListener(this);
    }

    @Override
    public void onLoadStarted(boolean prev) {
    }

    @Override
    public void onLoadFinished(boolean prev, CoronaSerialResponse response) {
        // Posting to the main looper keeps the item swap on the main thread whatever thread
        // reports the load. The copy keeps later changes to the serial list out of the shown
        // items.
        mainHandler.post(() -> {
            currentPage = response;
            replaceAll(new ArrayList<>(serialList.photos));
        });
    }

    @Override
    public void onLoadError(boolean prev, Throwable error) {
    }

    @Override
    public CoronaSerialResponse getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean hasMore() {
        return serialList.hasMoreCursor();
    }

    @Override
    public void loadMore() {
        serialList.loadPrevious();
    }

    @Override
    public void reload() {
        // With no serial id there is nothing to fetch, so the photos already held are shown again.
        if (serialList.serialId == null) {
            replaceAll(new ArrayList<>(serialList.photos));
            return;
        }
        serialList.loadPrevious();
    }

    @Override
    public void setPendingLoad() {
    }

    @Override
    public java.util.List<QPhoto> getItemList() {
        return items;
    }

    @Override
    public void replaceAt(int index, QPhoto item) {
        // An index outside 0..count-1 is ignored rather than thrown.
        if (index >= 0 && index < getCount()) {
            getItemList().set(index, item);
            notifyChanged();
        }
    }

    @Override
    public void release() {
        super.release();
        serialList.release();
    }
}

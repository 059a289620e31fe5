package com.yxcorp.gifshow.corona.detail.serial.data;

import android.util.Pair;
import android.util.SparseArray;

import com.yxcorp.gifshow.corona.data.model.CoronaSerialResponse;

import java.util.ArrayList;

/**
 * The page lists a serial's episodes are shown in, by page id, and the page source the episodes
 * are asked for. Every answer's episodes go to the one page the detail page shows (id 0).
 */
public class CoronaSerialPageLists {
    public static final int MAIN_PAGE = 0;

    public final int source;
    public final SparseArray<SerialPageList> lists = new SparseArray<>();

    public CoronaSerialPageLists(int source) {
        this.source = source;
        lists.put(MAIN_PAGE, new SerialPageList());
    }

    public SerialPageList getPageList(int pageId) {
        SerialPageList list = lists.get(pageId);
        if (list == null) {
            list = new SerialPageList();
            lists.put(pageId, list);
        }
        return list;
    }

    public void clear() {
        for (int i = 0; i < lists.size(); i++) {
            lists.valueAt(i).setItems(new ArrayList<>());
        }
    }

    /** The answer, and the part of it each page shows. */
    public Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> toPair(CoronaSerialResponse response) {
        SparseArray<CoronaSerialResponse> pages = new SparseArray<>();
        CoronaSerialResponse page = new CoronaSerialResponse();
        page.mPhotos = new ArrayList<>(response.mPhotos);
        page.mLlsid = response.mLlsid;
        page.mCursor = response.mCursor;
        pages.put(MAIN_PAGE, page);
        return new Pair<>(response, pages);
    }
}

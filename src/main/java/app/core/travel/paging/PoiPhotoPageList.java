/*
 * Loads the POI page's photos from the API one cursor page at a time and turns each page into
 * photo items. Each loaded page appends its photos. If the page also carries folded photos, they
 * go to pendingItems and one photo-less item is appended as the folded card. A refresh clears both
 * lists first, so items from before it do not survive.
 */
package app.core.travel.paging;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.core.base.model.PhotoItem;
import app.network.ResponseMapper;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import travel.poi.PoiPageConfig;
import travel.poi.PoiPhotoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The POI page's photos, page by page; the photos the first page folds away wait in pendingItems
 * behind a folded card (an item with no photo) at the end of that page.
 */
public class PoiPhotoPageList extends NetworkPagedList<PoiPhotoResponse, PhotoItem> {
    public final PoiPageConfig pageConfig;
    public final List<PhotoItem> pendingItems = new ArrayList<>();

    public PoiPhotoPageList(PoiPageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    @Override
    public Observable<PoiPhotoResponse> createRequest() {
        PoiPhotoResponse current = getCurrentPage();
        // A refresh, or a first load with no current page, asks without a cursor so the server
        // starts from the top; later loads continue from the last page's cursor.
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        return ResponseMapper.unwrap(SingletonRegistry.get(KwaiApiService.class).getPoiPhotos(pageConfig.poiId, cursor));
    }

    @Override
    public void onPageLoaded(PoiPhotoResponse page, List<PhotoItem> items) {
        if (isRefreshing()) {
            items.clear();
            pendingItems.clear();
        }
        if (page.mPhotos != null) {
            for (QPhoto photo : page.mPhotos) {
                items.add(new PhotoItem(photo));
            }
        }
        if (page.mFolded != null && !page.mFolded.isEmpty()) {
            for (QPhoto photo : page.mFolded) {
                pendingItems.add(new PhotoItem(photo));
            }
            items.add(new PhotoItem(null));
        }
    }

    @Override
    public boolean hasMoreItems(PoiPhotoResponse page) {
        return page.hasMore();
    }
}

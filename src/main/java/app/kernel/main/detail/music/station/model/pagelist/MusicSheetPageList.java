/*
 * Loads a music sheet's songs page by page from the sheet feed endpoint, sending the previous
 * page's cursor except on refresh. Each page's photos become MusicItems appended to the list, a
 * refresh's page supplies the sheet's name, and paging stops when the cursor is missing, empty or
 * "no_more".
 */
package app.kernel.main.detail.music.station.model.pagelist;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.List;

import app.kernel.main.detail.music.item.MusicItem;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;

/** A music sheet's songs (sheetId: the play list), page by page from the server. */
public class MusicSheetPageList extends NetworkPagedList<MusicSheetResponse, MusicItem> {
    public String sheetId;
    /** The sheet's name, as its first page gives it. */
    public String sheetName;

    public MusicSheetPageList(String sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public Observable<MusicSheetResponse> createRequest() {
        MusicSheetResponse current = getCurrentPage();
        // A refresh, or no page yet, sends a null cursor; otherwise the last page's cursor asks
        // for the page after it.
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        return ResponseMapper.unwrap(RetrofitInitModule.create(MusicSheetApi.class).sheet(sheetId, cursor));
    }

    @Override
    public void onPageLoaded(MusicSheetResponse page, List<MusicItem> items) {
        // A refresh clears the old songs before adding the new page, so the list then holds only
        // the reloaded pages.
        if (isRefreshing()) {
            items.clear();
            sheetName = page.mName;
        }
        if (page.mPhotos != null) {
            for (QPhoto photo : page.mPhotos) {
                items.add(new MusicItem(photo.mEntity));
            }
        }
    }

    @Override
    public boolean hasMoreItems(MusicSheetResponse page) {
        return page.hasMore();
    }
}

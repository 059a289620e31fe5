package app.search.pagelist;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a search result, as one page.
 */
public class SearchPhotoPageList {
    public final List<QPhoto> items;

    public SearchPhotoPageList(List<QPhoto> items) {
        this.items = new ArrayList<>(items);
    }

    public List<QPhoto> getItems() {
        return items;
    }
}

package search.photo.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.plugin.search.entity.SearchItem;

import java.util.List;

/**
 * The photo cards of a result page: when the detail pager moves to another of the page's photos,
 * the list scrolls to its card and highlights it.
 */
public class PhotoCardPresenter extends SearchScrollController {
    @Override
    public RecyclerView getRecyclerView() {
        return fragment == null ? null : fragment.getRecyclerView();
    }

    @Override
    public int getPositionOf(QPhoto photo) {
        List<?> items = fragment.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof SearchItem && ((SearchItem) item).mPhoto != null && photo != null
                    && photo.getPhotoId().equals(((SearchItem) item).mPhoto.getPhotoId())) {
                return i;
            }
        }
        return -1;
    }
}

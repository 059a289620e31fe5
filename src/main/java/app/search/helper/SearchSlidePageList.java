/*
 * Narrows a photo page list to one media type for slide paging; each getItems call rebuilds a
 * fresh list from the source, in source order.
 */
package app.search.helper;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import app.detail.slide.SlideMediaType;
import app.search.pagelist.SearchPhotoPageList;

/**
 * A search result's photos as the slide detail page pages through them: only the media type
 * asked for.
 */
public class SearchSlidePageList {
    public final SearchPhotoPageList source;
    public final String id;
    public final SlideMediaType mediaType;

    public SearchSlidePageList(SearchPhotoPageList source, String id, SlideMediaType mediaType) {
        this.source = source;
        this.id = id;
        this.mediaType = mediaType;
    }

    public List<QPhoto> getItems() {
        List<QPhoto> items = new ArrayList<>();
        for (QPhoto photo : source.getItems()) {
            // ALL keeps every photo; VIDEO keeps only photos whose isVideoType() is true; any
            // other type keeps only the rest, so VIDEO on [video, image] gives [video].
            if (mediaType == SlideMediaType.ALL
                    || (mediaType == SlideMediaType.VIDEO) == photo.isVideoType()) {
                items.add(photo);
            }
        }
        return items;
    }
}

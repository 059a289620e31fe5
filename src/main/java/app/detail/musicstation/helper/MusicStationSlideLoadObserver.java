/*
 * A paging-list observer registered on a slide list wrapper. The first data change or error
 * removes it from the list and runs onDone, so later list changes no longer reach it. On data, the
 * list's first item, if there is one, is written into the detail param as its photo and photo id,
 * and the biz param is marked as a music station feed.
 */
package app.detail.musicstation.helper;

import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.slideplay.SlidePlayPageListWrapper;
import j.a.a.paging.ListStateListener;

/**
 * Waits for a music station slide list's first load: its first photo becomes the page's photo and
 * the page opens (onDone), once.
 */
public class MusicStationSlideLoadObserver implements ListStateListener {
    public final SlidePlayPageListWrapper pageList;
    public final PhotoDetailParam detailParam;
    public final int sourceType;
    public final MusicStationBizParam bizParam;
    public final Runnable onDone;

    public MusicStationSlideLoadObserver(SlidePlayPageListWrapper pageList, PhotoDetailParam detailParam, int sourceType,
            MusicStationBizParam bizParam, Runnable onDone) {
        this.pageList = pageList;
        this.detailParam = detailParam;
        this.sourceType = sourceType;
        this.bizParam = bizParam;
        this.onDone = onDone;
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        // Removing first keeps later loads of the same list from running onDone a second time.
        pageList.removeObserver(this);
        QPhoto first = pageList.getItem(0);
        // An empty first page leaves the detail param's photo untouched, but the feed flag is
        // still set and onDone still runs.
        if (first != null) {
            detailParam.mPhoto = first;
            detailParam.mPhotoId = first.getPhotoId();
        }
        bizParam.mIsMusicStationFeed = true;
        onDone.run();
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
        // On failure both params are left as they were, and onDone runs anyway so the page still
        // opens.
        pageList.removeObserver(this);
        onDone.run();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
}

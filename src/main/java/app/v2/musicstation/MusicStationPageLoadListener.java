/*
 * Called once the music station's list manager has loaded for a source. It hands the stored
 * params, source type and completion runnable to PhotoDetailUtils.prepareMusicStationSlide, with
 * no live stream id. An empty list stops it before that call.
 */
package app.v2.musicstation;

import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.detail.musicstation.MusicStationPageListManager;

/** The music station's list of a source loaded: the station's slide page opens on its first song. */
public class MusicStationPageLoadListener implements MusicStationPageListManager.LoadCallback {
    private final PhotoDetailParam detailParam;
    private final MusicStationBizParam bizParam;
    private final int sourceType;
    private final Runnable onDone;

    public MusicStationPageLoadListener(PhotoDetailParam detailParam, MusicStationBizParam bizParam, int sourceType, Runnable onDone) {
        this.detailParam = detailParam;
        this.bizParam = bizParam;
        this.sourceType = sourceType;
        this.onDone = onDone;
    }

    @Override
    public void onLoaded(MusicStationPageListManager manager) {
        if (manager.getPageList().isEmpty()) {
            return;
        }
        // Null is passed where LiveStreamPageLoadListener passes its live stream id.
        PhotoDetailUtils.prepareMusicStationSlide(detailParam, bizParam, sourceType, null, onDone);
    }
}

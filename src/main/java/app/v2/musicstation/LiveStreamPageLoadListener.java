/*
 * Called once the music station's list manager has loaded around a live stream. It hands the
 * stored detail and business params, source type, live stream id and completion runnable to
 * PhotoDetailUtils.prepareMusicStationSlide. When the loaded list is empty it does nothing, and
 * onDone never reaches that call.
 */
package app.v2.musicstation;

import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.detail.musicstation.MusicStationPageListManager;

/** The music station's list around a live stream loaded: the station's slide page opens on its first song. */
public class LiveStreamPageLoadListener implements MusicStationPageListManager.LoadCallback {
    private final PhotoDetailParam detailParam;
    private final MusicStationBizParam bizParam;
    private final int sourceType;
    private final String liveStreamId;
    private final Runnable onDone;

    public LiveStreamPageLoadListener(PhotoDetailParam detailParam, MusicStationBizParam bizParam, int sourceType, String liveStreamId, Runnable onDone) {
        this.detailParam = detailParam;
        this.bizParam = bizParam;
        this.sourceType = sourceType;
        this.liveStreamId = liveStreamId;
        this.onDone = onDone;
    }

    @Override
    public void onLoaded(MusicStationPageListManager manager) {
        // With no pages there is no first song to open, so the slide is not prepared.
        if (manager.getPageList().isEmpty()) {
            return;
        }
        PhotoDetailUtils.prepareMusicStationSlide(detailParam, bizParam, sourceType, liveStreamId, onDone);
    }
}

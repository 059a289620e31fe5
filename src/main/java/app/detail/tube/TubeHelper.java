package app.detail.tube;

import android.os.SystemClock;

import com.kuaishou.android.model.mix.TubeMeta;
import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A photo's place in its tube (series): the tube, the episode's name, and when the tube page's
 * first frame rendered.
 */
public final class TubeHelper {
    /** When the tube page last rendered its first frame (elapsed realtime), 0 before that. */
    public static long sFirstFrameTime;

    private TubeHelper() {
    }

    public static TubeMeta.TubeInfo getTubeInfo(QPhoto photo) {
        TubeMeta meta = photo != null ? photo.getTubeMeta() : null;
        return meta != null ? meta.mTubeInfo : null;
    }

    public static String getEpisodeName(QPhoto photo) {
        TubeMeta meta = photo != null ? photo.getTubeMeta() : null;
        return meta != null && meta.mTubeEpisodeInfo != null ? meta.mTubeEpisodeInfo.mEpisodeName : null;
    }

    public static void onFirstFrameRendered() {
        sFirstFrameTime = SystemClock.elapsedRealtime();
    }
}

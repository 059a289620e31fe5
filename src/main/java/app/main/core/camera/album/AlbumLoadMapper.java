/*
 * Keeps the album entries listed before the path a bubble last told of, and drops entries that are
 * not videos. That path lives in private preferences, which AlbumLoadConsumer rewrites with the
 * first entry it receives.
 */
package app.main.core.camera.album;

import android.content.Context;
import android.content.SharedPreferences;

import com.yxcorp.gifshow.models.QMedia;

import java.util.ArrayList;
import java.util.List;

import base.util.AppEnv;
import io.reactivex.functions.Function;

/** Of the album's newest videos, those no bubble told of yet. */
public class AlbumLoadMapper implements Function<List<QMedia>, List<QMedia>> {
    public static final String KEY_LAST = "new_video_bubble_last";
    public final NewVideoBubbleImpl bubble;

    public AlbumLoadMapper(NewVideoBubbleImpl bubble) {
        this.bubble = bubble;
    }

    static SharedPreferences preferences() {
        return AppEnv.application.getSharedPreferences("new_video_bubble", Context.MODE_PRIVATE);
    }

    @Override
    public List<QMedia> apply(List<QMedia> videos) {
        String last = preferences().getString(KEY_LAST, "");
        List<QMedia> fresh = new ArrayList<>();
        for (QMedia video : videos) {
            // The walk stops at the remembered path, so only entries ahead of it count; for
            // example, the list a, b, last, c yields a and b if both are videos, and c is never
            // looked at.
            if (video.path.equals(last)) {
                break;
            }
            if (video.isVideo()) {
                fresh.add(video);
            }
        }
        return fresh;
    }
}

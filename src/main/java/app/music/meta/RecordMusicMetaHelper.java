package app.music.meta;

import com.kuaishou.android.model.music.Music;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The music a recording is made over, as the pages after the camera read it.
 */
public final class RecordMusicMetaHelper {
    private RecordMusicMetaHelper() {
    }

    public static JSONObject buildMusicMeta(Music music, long startMs, int durationMs, boolean fromCamera) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("id", music.mId).put("name", music.mName).put("type", String.valueOf(music.mType))
                    .put("startMs", startMs).put("durationMs", durationMs).put("fromCamera", fromCamera);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta;
    }
}

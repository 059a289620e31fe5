package app.draft.core;

import com.kuaishou.android.model.music.Music;
import com.kuaishou.edit.draft.Workspace;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;

import app.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** Helpers of edit drafts: when a workspace last changed, a draft's music and its topic tags. */
public final class DraftUtils {
    private DraftUtils() {
    }

    public static long getModifiedTime(Workspace workspace) {
        return workspace == null ? 0L : workspace.getModifiedTime();
    }

    /** The music a draft's music info describes (a music as JSON, or a music already). */
    public static Music toMusic(Object musicInfo, boolean withLyrics, boolean withCover) {
        if (musicInfo == null || musicInfo instanceof Music) {
            return (Music) musicInfo;
        }
        return JsonUtils.fromJson(musicInfo instanceof String ? (String) musicInfo : JsonUtils.toJson(musicInfo), Music.class);
    }

    /** The topic tags the shoot recorded (its extra info's "tags"). */
    public static List<String> getTags(VideoContext videoContext) {
        List<String> tags = new ArrayList<>();
        JSONArray array = videoContext == null ? null : videoContext.extraInfo.optJSONArray("tags");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                tags.add(array.optString(i));
            }
        }
        return tags;
    }
}

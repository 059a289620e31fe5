package app.core.gifshow.post.share.model;

import android.app.Activity;
import android.os.Parcelable;

import com.kuaishou.android.model.music.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What a share into a new post hands the publish screen: the screen it came from, the video or
 * photos and cover, the caption, the music, and the output size.
 */
public class ShareAssetRequest {
    public Activity activity;
    public File videoFile;
    public ArrayList<String> photoPaths = new ArrayList<>();
    public String coverPath;
    public String coverText;
    public String caption;
    public Music music;
    public Object musicInfo;
    public int outputWidth;
    public int outputHeight;

    /** The post the publish screen opens with, built from a request and the encode prepared for it. */
    public static class Builder {
        public final ShareAssetRequest request;
        public int taskId;
        public List<String> tags = new ArrayList<>();
        public Parcelable firstItem;
        public boolean isPictureCover;
        public String previewPath;
        public String draftName;
        public String encodeRequestKey;
        public String mvParamJson;
        public String ktvInfoJson;
        public long photoId;
        public File workspaceDir;
        public long durationMs;
        public boolean fromDraft;

        public Builder(ShareAssetRequest request) {
            this.request = request;
        }

        public Builder(Builder other) {
            this.request = other.request;
            this.taskId = other.taskId;
            this.tags = new ArrayList<>(other.tags);
            this.firstItem = other.firstItem;
            this.isPictureCover = other.isPictureCover;
            this.previewPath = other.previewPath;
            this.draftName = other.draftName;
            this.encodeRequestKey = other.encodeRequestKey;
            this.mvParamJson = other.mvParamJson;
            this.ktvInfoJson = other.ktvInfoJson;
            this.photoId = other.photoId;
            this.workspaceDir = other.workspaceDir;
            this.durationMs = other.durationMs;
            this.fromDraft = other.fromDraft;
        }
    }
}

/*
 * A request is a thin view over its builder: build() keeps the builder itself rather than a copy,
 * and copies out only the session tag and output path at build time. Later changes to the builder
 * therefore show in mValues but not in those two fields.
 */
package app.core.gifshow.encode;

import android.content.Intent;

import com.kuaishou.edit.draft.Workspace;
import com.kwai.video.clipkit.mv.KwaiMvParam;

import app.core.gifshow.feature.model.ktv.KtvInfo;
import app.json.JsonUtils;

import java.util.List;

/** What to encode a draft into: its workspace and project, the output and its size, and how. */
public class EncodeRequest {
    public final String mSessionId;
    public final String mOutputPath;
    public final Builder mValues;

    private EncodeRequest(Builder builder) {
        mValues = builder;
        mSessionId = builder.sessionTag;
        mOutputPath = builder.outputPath;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The request's values as JSON, for the log. */
    public String toJson() {
        // Session and output go through the JSON helper for quoting; width and height are written
        // as bare numbers.
        return "{\"session\":" + JsonUtils.toJson(mSessionId) + ",\"output\":" + JsonUtils.toJson(mOutputPath)
                + ",\"width\":" + mValues.width + ",\"height\":" + mValues.height + "}";
    }

    public static class Builder {
        public Workspace workspace;
        public String sessionTag;
        public KwaiMvParam mvParam;
        public String draftName;
        public String outputPath;
        public String tempOutputPath;
        public boolean needEncode;
        public boolean keepSourceFile;
        public boolean isMovieType;
        public boolean isImported;
        public boolean useEditedProject;
        /**
         * Notifying is on by default; every other flag starts false.
         */
        public boolean enableNotify = true;
        public int width;
        public int height;
        public Intent intent;
        public KtvInfo ktvInfo;
        public List<String> encodeProfiles;
        public String editorInfo;
        public EditorProjectInfo projectInfo;

        /**
         * Each call makes a new request that shares this same builder.
         */
        public EncodeRequest build() {
            return new EncodeRequest(this);
        }
    }
}

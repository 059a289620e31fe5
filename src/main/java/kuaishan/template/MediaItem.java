package kuaishan.template;

import com.yxcorp.gifshow.models.QMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo or video picked for a template, as it is prepared: the file it is processed from, the
 * processing it needs, the file that came out, and the frames fetched from it.
 */
public class MediaItem {
    public final QMedia mMedia;
    public final ProcessConfig mProcessConfig;
    public String path;
    public String mResultPath;
    public List<String> mFrames = new ArrayList<>();

    public MediaItem(QMedia media, ProcessConfig processConfig) {
        this.mMedia = media;
        this.mProcessConfig = processConfig;
        this.path = media.path;
    }

    /**
     * The key of its results: the original file.
     */
    public String getKey() {
        return mMedia.path;
    }

    /**
     * The key of its server processing result: the original file and the processing.
     */
    public String getMediaKey() {
        return mMedia.path + "#" + mProcessConfig.mServerProcessType;
    }

    /**
     * Ready to be processed from the latest file it has.
     */
    public MediaItem prepare() {
        if (mResultPath != null) {
            path = mResultPath;
        }
        return this;
    }

    @Override
    public String toString() {
        return "MediaItem{" + mMedia.path + " -> " + mResultPath + "}";
    }

    /**
     * How the template wants the media processed on the server: the effect, its arguments, and
     * the suffix of the file it gives back.
     */
    public static class ProcessConfig {
        public String mServerProcessType;
        public String mServerProcessArgs;
        public String mSuffix;
    }
}

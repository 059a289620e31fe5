package app.live.tab.lazy;

import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.capture.magic.MagicFaceController;
import app.magic.download.MagicFaceDownloadState;
import app.magic.source.MagicFaceSource;

/**
 * The magic faces known by id, and the page they are applied on. A face can be applied once its
 * resources have been downloaded.
 */
public class MagicFaceControllerImpl implements MagicFaceController {
    public final Map<String, MagicEmoji.MagicFace> faces = new ConcurrentHashMap<>();
    public MagicFaceSource source;

    public void setSource(MagicFaceSource source) {
        this.source = source;
    }

    @Override
    public MagicEmoji.MagicFace getMagicFace(String id) {
        return id == null ? null : faces.get(id);
    }

    @Override
    public boolean isAvailable(MagicEmoji.MagicFace face) {
        return MagicFaceDownloadState.INSTANCE.isPreDownloaded(face);
    }
}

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
    /** What the applied face's effect asks for (the effects SDK says; no engine here), and its state. */
    public boolean pinchNeeded;
    public boolean swipeNeeded;
    public boolean albumShowing;
    public boolean effectPaused;
    public int refreshes;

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

    @Override
    public boolean needPinch() {
        return pinchNeeded;
    }

    @Override
    public boolean needSwipe() {
        return swipeNeeded;
    }

    @Override
    public void setAlbumShowing(boolean showing) {
        albumShowing = showing;
    }

    @Override
    public void pauseEffect() {
        effectPaused = true;
    }

    @Override
    public void resumeEffect() {
        effectPaused = false;
    }

    @Override
    public void refreshEffect() {
        refreshes++;
    }
}

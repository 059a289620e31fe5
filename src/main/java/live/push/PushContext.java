package live.push;

import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.ArrayList;
import java.util.List;

import app.beauty.BeautifyConfig;
import app.magic.util.MagicFaceFiles;

/**
 * The anchor's push: the beauty and the magic face its picture goes out with. A face goes through
 * the effects SDK's controller; the face magic listeners and the face change listener are told.
 */
public class PushContext {
    public BeautifyConfig beautifyConfig;
    public MagicEmoji.MagicFace magicFace;
    public final FaceMagicController effectController = new FaceMagicController();
    public final List<FaceMagicController.FaceMagicListener> faceMagicListeners = new ArrayList<>();
    public OnMagicFaceChangedListener onMagicFaceChangedListener;

    public void setBeautify(BeautifyConfig config) {
        beautifyConfig = config;
    }

    public void setMagicFace(MagicEmoji.MagicFace face) {
        MagicEmoji.MagicFace last = magicFace;
        magicFace = face;
        String effectPath = face == null ? null : MagicFaceFiles.getMagicFaceFile(face).getAbsolutePath();
        effectController.setEffect(effectPath);
        for (FaceMagicController.FaceMagicListener listener : new ArrayList<>(faceMagicListeners)) {
            listener.onEffectApplied(effectPath);
        }
        if (onMagicFaceChangedListener != null) {
            onMagicFaceChangedListener.onMagicFaceChanged(last, face);
        }
    }

    public void clearMagicFace() {
        setMagicFace(null);
    }

    /** Told of the face the push had and the one it has now. */
    public interface OnMagicFaceChangedListener {
        void onMagicFaceChanged(MagicEmoji.MagicFace last, MagicEmoji.MagicFace now);
    }
}

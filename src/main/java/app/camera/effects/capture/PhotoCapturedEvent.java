package app.camera.effects.capture;

import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.File;

/** Posted when a photo is captured: its file, whether the camera took it, its filter and face. */
public class PhotoCapturedEvent {
    public final File file;
    public final boolean fromCamera;
    public FilterConfig filterConfig;
    public MagicEmoji.MagicFace magicFace;

    public PhotoCapturedEvent(File file, boolean fromCamera) {
        this.file = file;
        this.fromCamera = fromCamera;
    }
}

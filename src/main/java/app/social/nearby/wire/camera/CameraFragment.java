package app.social.nearby.wire.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwai.camerasdk.MediaCallback;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.ArrayList;
import java.util.List;

import app.base.main.magic.listener.MagicFaceListener;
import app.social.nearby.wire.camera.state.CameraPanel;

/**
 * The wire's local camera: its preview (the camera is a device not rebuilt here: a plain view), which
 * tells the media callback it started once shown; the face picked on it goes to the face listeners.
 */
public class CameraFragment extends Fragment {
    public final Controller controller = new Controller();
    public MediaCallback mediaCallback;
    public boolean frontCamera = true;

    public void setMediaCallback(MediaCallback callback) {
        mediaCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(inflater.getContext());
        preview.setBackgroundColor(0xFF546E7A);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!(controller.cameraState instanceof CameraPanel.ActiveCameraState)) {
            controller.cameraState = new CameraPanel.ActiveCameraState();
        }
        if (mediaCallback != null) {
            mediaCallback.onPreviewStarted();
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** The camera's state and those hearing its face picks. */
    public static class Controller {
        public final List<MagicFaceListener<MagicEmoji.MagicFace>> faceListeners = new ArrayList<>();
        public CameraPanel.CameraState cameraState;

        public void selectFace(MagicEmoji.MagicFace face) {
            if (cameraState instanceof CameraPanel.ActiveCameraState) {
                ((CameraPanel.ActiveCameraState) cameraState).owner.faceSelection.face = face;
            }
            for (MagicFaceListener<MagicEmoji.MagicFace> listener : new ArrayList<>(faceListeners)) {
                listener.onMagicFaceSelected(face);
            }
        }
    }
}

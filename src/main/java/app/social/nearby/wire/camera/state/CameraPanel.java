package app.social.nearby.wire.camera.state;

import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.model.MagicEmoji;

/** The wire camera's panel: the state it is in, once the camera is open, with what its owner picked. */
public class CameraPanel {
    /** A state of the camera panel. */
    public abstract static class CameraState {
    }

    /** The camera is open: the owner's picks (face, bubble) and dialogs. */
    public static class ActiveCameraState extends CameraState {
        public final Owner owner = new Owner();
    }

    public static class Owner {
        public final FaceSelection faceSelection = new FaceSelection();
        public Object bubble;
        public Fragment magicDialog;
        public Fragment bubbleDialog;
    }

    public static class FaceSelection {
        public MagicEmoji.MagicFace face;
    }
}

package livebasic.context;

/** Whether the push's camera, or an external camera, is open. */
public class CaptureState {
    public boolean cameraOpen;
    public boolean externalCameraOpen;

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean isExternalCameraOpen() {
        return externalCameraOpen;
    }
}

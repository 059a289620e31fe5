package net.camera.capture;

/**
 * Stand-in for the camera SDK's capture source (the SDK is not served here): something that
 * captures until it is stopped and is then disposed of.
 */
public interface CaptureController {
    void startCapture();

    void stopCapture();

    void dispose();
}

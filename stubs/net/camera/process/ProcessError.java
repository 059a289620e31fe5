package net.camera.process;

/**
 * Stand-in for the camera SDK's processing error (the SDK is not served here).
 */
public class ProcessError {
}

package net.camera.pipeline;

/**
 * Stand-in for the camera SDK's audio sink (the SDK is not served here): where captured audio goes.
 */
public interface AudioSink {
}

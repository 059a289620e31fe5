package net.camera.pipeline;

/**
 * Stand-in for the camera SDK's audio source (the SDK is not served here): it sends its audio to
 * the sinks added to it.
 */
public interface AudioSource {
    void addSink(AudioSink sink);

    void removeSink(AudioSink sink);
}

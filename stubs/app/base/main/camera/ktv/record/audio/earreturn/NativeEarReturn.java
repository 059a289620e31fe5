package app.base.main.camera.ktv.record.audio.earreturn;

/**
 * Stand-in for the ear return through the device's native audio path (there is no audio device
 * here): it is not available.
 */
public class NativeEarReturn extends EmptyEarReturn {
}

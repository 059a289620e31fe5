package app.core.gifshow.encode;

/** Runs encode tasks. */
public interface EncodeManager {
    int submit(EncodeRequest request);
}

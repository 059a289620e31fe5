package app.main.core;

/** The slide home's one preload state. */
public final class PreloadStateHolder {
    public static final PreloadState instance = new PreloadState();

    private PreloadStateHolder() {
    }
}

package app.photodetail.slide;

/** Told when a slide page's video texture was sized anew to its video. */
public interface TextureSizeAdaptListener {
    void onTextureSizeAdapted();
}

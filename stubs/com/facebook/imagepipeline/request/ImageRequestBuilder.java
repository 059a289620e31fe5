package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

/** Stand-in for Fresco's ImageRequestBuilder (an AAR). */
public class ImageRequestBuilder {
    Uri sourceUri;
    ResizeOptions resizeOptions;
    Postprocessor postprocessor;

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.sourceUri = uri;
        return builder;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /**
     * Builds even with a null source uri, unlike Fresco, which throws here.
     */
    public ImageRequest build() {
        return new ImageRequest(this);
    }
}

package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

/** Stand-in for Fresco's entry point (an AAR): controller builders and the image pipeline. */
public class Fresco {
    private static final ImagePipeline PIPELINE = new ImagePipeline();

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }
}

package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/** Stand-in for Fresco's entry point (an AAR): controller builders and the image pipeline. */
public class Fresco {
    /**
     * Usable here without Fresco.initialize; Fresco's own getters throw before it.
     */
    private static final ImagePipeline PIPELINE = new ImagePipeline();
    private static final ImagePipelineFactory FACTORY = new ImagePipelineFactory();

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }

    public static ImagePipelineFactory getImagePipelineFactory() {
        return FACTORY;
    }
}

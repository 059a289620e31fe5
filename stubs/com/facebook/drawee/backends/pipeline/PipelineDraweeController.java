package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.request.ImageRequest;

/** Stand-in for Fresco's PipelineDraweeController (an AAR): see AbstractDraweeController. */
public class PipelineDraweeController extends AbstractDraweeController {
    PipelineDraweeController(ImageRequest[] requests, ControllerListener listener, Object callerContext) {
        super(requests, listener, callerContext);
    }
}

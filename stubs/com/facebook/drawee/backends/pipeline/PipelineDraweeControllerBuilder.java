package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Stand-in for Fresco's PipelineDraweeControllerBuilder (an AAR): builds a controller for requests. */
public class PipelineDraweeControllerBuilder {
    private ImageRequest[] requests = new ImageRequest[0];
    private ControllerListener listener;
    private Object callerContext;
    private DraweeController oldController;

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        return setImageRequest(uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build());
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        requests = request == null ? new ImageRequest[0] : new ImageRequest[] {request};
        return this;
    }

    public PipelineDraweeControllerBuilder setFirstAvailableImageRequests(ImageRequest[] requests) {
        this.requests = requests == null ? new ImageRequest[0] : requests;
        return this;
    }

    /** The requests tried in turn; tryCacheOnlyFirst asks the caches alone first (no cache here). */
    public PipelineDraweeControllerBuilder setFirstAvailableImageRequests(ImageRequest[] requests, boolean tryCacheOnlyFirst) {
        return setFirstAvailableImageRequests(requests);
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
        this.listener = listener;
        return this;
    }

    public PipelineDraweeControllerBuilder setCallerContext(Object callerContext) {
        this.callerContext = callerContext;
        return this;
    }

    /**
     * Ignored here; in Fresco this flag starts animated images playing on their own.
     */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        return this;
    }

    /**
     * Here the old controller is detached and a new one made; Fresco reuses an old pipeline
     * controller, reinitialised with these requests.
     */
    public PipelineDraweeController build() {
        if (oldController != null) {
            oldController.onDetach();
        }
        return new PipelineDraweeController(requests, listener, callerContext);
    }
}

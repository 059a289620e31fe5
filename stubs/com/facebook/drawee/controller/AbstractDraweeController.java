package com.facebook.drawee.controller;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Fresco's AbstractDraweeController (an AAR). It keeps the requested images; on
 * attach it submits the load and, as no image can be fetched here, reports a failure for the
 * first requested uri, leaving the hierarchy on its placeholder (or failure image).
 */
public abstract class AbstractDraweeController implements DraweeController {
    private static final AtomicInteger IDS = new AtomicInteger();

    private final String id = "controller_" + IDS.incrementAndGet();
    private final List<ImageRequest> requests;
    private final ControllerListener listener;
    private final Object callerContext;
    private DraweeHierarchy hierarchy;
    private boolean attached;

    protected AbstractDraweeController(ImageRequest[] requests, ControllerListener listener, Object callerContext) {
        this.requests = Arrays.asList(requests);
        this.listener = listener;
        this.callerContext = callerContext;
    }

    public List<ImageRequest> getImageRequests() {
        return requests;
    }

    public String getId() {
        return id;
    }

    @Override
    public DraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    @Override
    public void setHierarchy(DraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    @Override
    public void onAttach() {
        if (attached) {
            return;
        }
        attached = true;
        if (listener != null) {
            listener.onSubmit(id, callerContext);
        }
        if (hierarchy instanceof GenericDraweeHierarchy) {
            ((GenericDraweeHierarchy) hierarchy).setFailure(true);
        }
        if (listener != null) {
            Object uri = requests.isEmpty() ? null : requests.get(0).getSourceUri();
            listener.onFailure(id, new IOException("no image can be fetched here: " + uri));
        }
    }

    @Override
    public void onDetach() {
        // Here onRelease comes at once on detach; Fresco defers the release, so its listener hears
        // onRelease later.
        if (attached && listener != null) {
            listener.onRelease(id);
        }
        attached = false;
    }
}

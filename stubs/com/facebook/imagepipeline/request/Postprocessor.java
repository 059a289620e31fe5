package com.facebook.imagepipeline.request;

/** Stand-in for Fresco's Postprocessor (an AAR): work on a decoded image, named for the caches. */
public interface Postprocessor {
    String getName();
}

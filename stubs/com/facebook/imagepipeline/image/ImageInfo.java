package com.facebook.imagepipeline.image;

/** Stand-in for Fresco's ImageInfo (an AAR): the size of a loaded image. */
public interface ImageInfo {
    int getWidth();

    int getHeight();
}

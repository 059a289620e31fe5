package com.facebook.imagepipeline.common;

/** Stand-in for Fresco's ResizeOptions (an AAR): the size an image is decoded to. */
public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

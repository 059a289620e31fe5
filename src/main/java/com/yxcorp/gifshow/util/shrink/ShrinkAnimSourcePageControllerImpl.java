package com.yxcorp.gifshow.util.shrink;

/** The page that a detail page shrinks back into when it closes. */
public class ShrinkAnimSourcePageControllerImpl {
    /** Posted once a detail page opened from a feed has closed. */
    public static class ClosePageFinishEvent {
    }
}

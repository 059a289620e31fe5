package com.video.app.detail.slide.gesture;

import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;

/** The detail screen's swipes: the gesture detector its pages' listeners hear them through. */
public class DetailSwipeController {
    public final GenericGestureDetector gestureDetector = new GenericGestureDetector();
}

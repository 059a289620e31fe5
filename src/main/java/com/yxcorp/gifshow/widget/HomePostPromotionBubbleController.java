package com.yxcorp.gifshow.widget;

/**
 * Keeps the home's guide bubbles one at a time: whether one is showing, and whether the local
 * tab's guide is.
 */
public final class HomePostPromotionBubbleController {
    public static boolean bubbleShowing;
    public static boolean sLocalGuideShowing;

    private HomePostPromotionBubbleController() {
    }
}

package com.yxcorp.gifshow.pendant.widget;

/** The pendant that keeps to the screen's edge. */
public class AdsorbedPendant {
    /** Whether the pendant shows again when its page comes back; a tap that leaves for its mission's page clears it. */
    public static boolean u = true;
}
